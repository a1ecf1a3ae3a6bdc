/*
 * Shows the privacy policy: sets the title, wires the back button to finish, and fills the content
 * view with the text of the yszc.txt asset. There is no presenter.
 */
package com.torlazo.lewen;

import android.widget.TextView;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;

import java.io.IOException;
import java.io.InputStream;

public class YszcActivity extends XActivity {

    private TextView name;
    private TextView content;

    @Override
    protected void initView() {
        name=findViewById(R.id.tv_title_name);
        content=findViewById(R.id.tv_content);
        name.setText("隐私政策");

        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());

        InputStream is= null;
        try {
            is = getAssets().open("yszc.txt");
            // The buffer is sized from available() and decoded as UTF-8; on IOException the
            // content view is left unset, and the stream is closed in finally either way.
            int size=is.available();
            byte[] buffer=new byte[size];
            is.read(buffer);
            String text=new String(buffer,"utf-8");
            content.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_yhxy;
    }
}
