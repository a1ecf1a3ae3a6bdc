/*
 * Plays a single video: createIntent packs the video id and share details into extras, and
 * initView reads them back, attaches a TxVideoPlayerController and starts playback. The player
 * field is filled by the generated view binding. Playback is released through the
 * NiceVideoPlayerManager singleton when the activity stops, and back presses go to that manager
 * first.
 */
package com.torlazo.lewen.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import butterknife.BindView;

import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayer;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayerManager;
import com.weltavia.olibs.nicevideoplayer.TxVideoPlayerController;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;

public class NiceFreePlayerActivity extends XActivity {

    @BindView(R.id.nice_play)
    NiceVideoPlayer player;

    private String videoId;
    private String shareTitle;
    private String shareImg;
    private TxVideoPlayerController txVideoPlayerController;

    /**
     * These extra keys must match the ones read in initView; a renamed key makes getStringExtra
     * return null there.
     */
    public static Intent createIntent(Context context, String vid, String logo, String mobile, String shareName, String shareImage){
        Intent intent = new Intent(context,NiceFreePlayerActivity.class);
        intent.putExtra("VID",vid);
        intent.putExtra("LOGO",logo);
        intent.putExtra("MOBILE",mobile);
        intent.putExtra("SHARENAME",shareName);
        intent.putExtra("SHAREIMG",shareImage);
        return intent;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent the player is never configured or started.
        if (intent != null){
            videoId = intent.getStringExtra("VID");
            shareTitle = intent.getStringExtra("SHARENAME");
            shareImg = intent.getStringExtra("SHAREIMG");
            txVideoPlayerController = new TxVideoPlayerController(this);
            player.setController(txVideoPlayerController);
            player.setUp(videoId, null);
            player.start();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_nice_player;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing through the shared manager stops playback once the activity is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the manager reports that it handled the press, the activity stays open; otherwise
        // normal back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
