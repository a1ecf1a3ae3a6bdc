/*
 * Provides one VideoPositionBeanDao built from a copy of the master's config, so this session has
 * its own identity scope of the chosen type.
 */
package ym.greendao.gen;

import com.torlazo.lewen.model.VideoPositionBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoPositionBeanDaoConfig;

    private final VideoPositionBeanDao videoPositionBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared config in DaoMaster untouched when this session sets up its
        // own scope.
        videoPositionBeanDaoConfig = daoConfigMap.get(VideoPositionBeanDao.class).clone();
        videoPositionBeanDaoConfig.initIdentityScope(type);

        videoPositionBeanDao = new VideoPositionBeanDao(videoPositionBeanDaoConfig, this);

        registerDao(VideoPositionBean.class, videoPositionBeanDao);
    }

    public void clear() {
        // Empties this session's entity cache, so later loads read from the database again.
        videoPositionBeanDaoConfig.clearIdentityScope();
    }

    public VideoPositionBeanDao getVideoPositionBeanDao() {
        return videoPositionBeanDao;
    }
}
