/*
 * Shows a title-less dialog inflated from dialog_tips with no content filled in. A caller supplies
 * the image and texts through the setters after constructing it, and the cancel button closes it.
 */
package com.obrozo.hafiz.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;

public class TipsDialog extends Dialog {

    private Context context;

    private View dialogView;


    @Bind(R.id.ib_cancel)
    ImageButton ibCancel;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Safe to call once the constructor returns, because the fields are bound by then.
     */
    public void setIvPic(int resId) {
        this.ivPic.setImageResource(resId);
    }


    public TextView getTvBottomView() {
        return this.tvBottom;
    }

    public ImageView getIvPicView() {
        return this.ivPic;
    }

    public void setTvTitle1(String title) {
        this.tvTitle1.setText(title);
    }

    public void setTvTitle2(String title) {
        this.tvTitle2.setText(title);
    }

    public void setTvBottom(String bottom) {
        this.tvBottom.setText(bottom);
    }

    /**
     * Unlike TagsDialog, this constructor sets no text or image, so the views keep whatever the
     * layout defines until a setter runs.
     */
    public TipsDialog(Context context) {
        super(context);
        this.context = context;

        LayoutInflater.from(context);
        dialogView = View.inflate(context, R.layout.dialog_tips, null);
        Window window = getWindow();
        // Must come before setContentView; Android rejects feature requests once content has been
        // added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(dialogView);

        // Fills the bound fields from dialogView; before this they are null.
        ButterKnife.bind(this, dialogView);
    }


    @OnClick(R.id.ib_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
