/*
 * Shows the consent text with its two bracketed titles turned into links that open their own
 * screens, and reports the user's choice through the listener.
 */
package com.torlazo.lewen.widget.dialog;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.YszcActivity;
import com.torlazo.lewen.v2.ProtocolActivity;

/**
 * The consent dialog shown at start: disagree gives type 0, agree type 1; both close it.
 */
public class ProDialog extends BaseDialogFragment {

    public interface OnProListener {
        void onPro(int type);
    }

    private OnProListener listener;

    public void setListener(OnProListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pro;
    }

    @Override
    protected void initView(View view) {
        // Back presses and outside taps cannot close it, so the only ways out are the two buttons.
        setCancelable(false);
        TextView content = view.findViewById(R.id.tv_pro_content);
        String text = content.getText().toString();
        SpannableString span = new SpannableString(text);
        link(span, text, "《用户协议》", ProtocolActivity.class);
        link(span, text, "《隐私政策》", YszcActivity.class);
        content.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> choose(1));
    }

    /**
     * Finds the first occurrence of word in the layout's text and makes exactly that range,
     * word.length() characters long, start the given activity.
     */
    private void link(SpannableString span, String text, String word, Class<?> screen) {
        int start = text.indexOf(word);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(), screen));
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void choose(int type) {
        // Closes before calling back, and the listener is optional.
        dismiss();
        if (listener != null) {
            listener.onPro(type);
        }
    }
}
