/*
 * Reads the update details from the arguments, fills in the version and release notes, and either
 * opens the download URL through a view intent or just closes.
 */
package com.torlazo.lewen.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.model.CanUpdateModel;

/**
 * Shows the new version under the argument "URL" (a CanUpdateModel) and opens its download link.
 */
public class UpdateAppDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    protected void initView(View view) {
        CanUpdateModel.DataBean data = ((CanUpdateModel) getArguments().getSerializable("URL")).getData();
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("发现新版本 " + data.getVersionName());
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(data.getContent());
        view.findViewById(R.id.tv_update_now).setOnClickListener(v -> {
            // ACTION_VIEW hands the link to whichever app handles it, such as a browser; the
            // dialog then closes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl())));
            dismiss();
        });
        view.findViewById(R.id.tv_update_later).setOnClickListener(v -> dismiss());
    }
}
