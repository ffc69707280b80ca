/*
 * Shows a title-less dialog about one tag for one user. The constructor inflates dialog_tags,
 * binds its views and then fills them. It sets the tag's icon and label, the given date, the
 * stored value for the user and tag formatted as a duration, and a tip built from HTML. The
 * position argument selects the tag by indexing the TagsStore arrays for icons and labels. After
 * construction, the setters and getters let a caller change the texts and image, and the cancel
 * button dismisses the dialog.
 */
package com.obrozo.hafiz.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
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
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.stats.TagsStore;

public class TagsDialog extends Dialog {


    private View dialogView;


    @Bind(R.id.ib_cancel)
    ImageButton ibCancel;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;
    private Context context;

    /**
     * Stays 0 until the constructor reads the stored value for userId and position.
     */
    private int ave = 0;

    private String userId;

    private int position;

    /**
     * Sets the image source; the icon from the constructor is a background, so this image is drawn
     * over it rather than replacing it.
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

    public void setTvTime1(String time) {
        this.tvTime1.setText(time);
    }

    public void setTvBottom(String bottom) {
        this.tvBottom.setText(bottom);
    }

    /**
     * position must be a valid index into TagsStore.tagIconIds and tagLabelIds, or the array
     * access below throws ArrayIndexOutOfBoundsException; date is shown exactly as passed.
     */
    public TagsDialog(Context context, String userId, int position, String date) {
        super(context);
        this.context = context;

        LayoutInflater.from(context);
        dialogView = View.inflate(context, R.layout.dialog_tags, null);
        Window window = getWindow();
        // Android requires requestFeature to be called before setContentView, so these two calls
        // cannot be swapped.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(dialogView);

        // Every bound field is null until this call, so all view access below must come after it.
        ButterKnife.bind(this, dialogView);
        this.userId = userId;
        this.position = position;
        ivPic.setBackgroundResource(TagsStore.tagIconIds[position]);

        // The stored value for this user and tag is passed to NetworkUtils.formatDuration for display
        // as a time.
        ave = TagsStore.getTagValue(userId, position);
        tvTitle1.setText(context.getString(TagsStore.tagLabelIds[position]));
        tvTime1.setText(date);
        tvTime2.setText(NetworkUtils.formatDuration(ave));
        // Html.fromHtml turns markup in the tip string into styled text; a later setTvBottom
        // replaces it with plain text.
        tvBottom.setText(Html.fromHtml(context.getString(R.string.st_report_tip)));
    }


    @OnClick(R.id.ib_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
