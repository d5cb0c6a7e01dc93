/*
 * A clickable text span that passes its stored position to an ErrorCodeCallback when tapped inside
 * a TextView, and draws its text in a fixed colour with no underline or shadow. The context must
 * be an Activity, because the drawing step casts it.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.callback.ErrorCodeCallback;

public class ContactClickableSpan extends ClickableSpan {

    private int position;
    private ErrorCodeCallback callback;
    private Context context;

    public ContactClickableSpan(Context context, int position,
                                ErrorCodeCallback callback) {
        this.context = context;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // Clicks on any view other than a TextView are ignored, so the callback never fires for
        // them.
        if (widget instanceof TextView) {
            TextView tv = (TextView) widget;
            String text = tv.getText().toString();
            callback.onErrorCode(position);
            // A transparent highlight hides the background a TextView paints over a pressed span.
            tv.setHighlightColor(context.getResources().getColor(
                    android.R.color.transparent));// 点击后的背景颜色
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(((Activity) context).getResources().getColor(R.color.c_436BFF)); // 设置文字颜色
        ds.setUnderlineText(false); // 设置下划线
        ds.clearShadowLayer();
    }
}
