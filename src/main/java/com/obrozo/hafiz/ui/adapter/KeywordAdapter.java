/*
 * Binds a list of keyword strings for the library's draggable adapter, setting each row's text and
 * showing or hiding its delete icon from one shared flag.
 */
package com.obrozo.hafiz.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrozo.hafiz.R;

import java.util.List;

public class KeywordAdapter extends BaseItemDraggableAdapter {

    private boolean deleteVisible = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to String, so the data list must hold only strings.
        bindKeyword(helper, (String) item);
    }

    public KeywordAdapter(int layoutResId, List data){
        super(layoutResId,data);
    }

    public void setDeleteVisible(boolean visible){
        // Stores the flag only; rows change once they are bound again, e.g. after the caller
        // notifies the adapter.
        deleteVisible = visible;
    }

    protected void bindKeyword(BaseViewHolder holder, String item){
        holder.setText(R.id.keyWords_textView, item);
        holder.setVisible(R.id.delete_imageView, deleteVisible);
    }
}
