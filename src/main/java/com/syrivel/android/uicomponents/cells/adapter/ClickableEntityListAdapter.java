/*
 * Decorates another DataListAdapter so that tapping a row's frame broadcasts a smart-action
 * navigation intent for that row. newView lets the wrapped adapter build the row, then keeps the
 * wrapped holder inside an EntityFrameHolder along with the frame view. bindView writes the row's
 * target URL onto the frame and delegates binding with the wrapped holder briefly restored. A
 * strategy chooses which cursor column supplies the last URL segment: the integer id or the
 * sherpa_key string.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrivel.android.uicomponents.R;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

class ClickableEntityListAdapter implements DataListAdapter {

    public static final ClickableAdapterStrategy BY_ID_STRATEGY = new ClickableAdapterStrategy() {
        @Override
        public String createParameter(Cursor cursor) {
            return String.valueOf(SQLiteQueryUtils.getInt(cursor, "id"));
        }
    };

    public static final ClickableAdapterStrategy BY_SHERPA_KEY_STRATEGY = new ClickableAdapterStrategy() {
        @Override
        public String createParameter(Cursor cursor) {
            return SQLiteQueryUtils.getStringFromFieldName(cursor, "sherpa_key");
        }
    };

    /**
     * One listener serves every row because the URL is read from the clicked frame's tag at tap
     * time, not captured when binding.
     */
    private static OnClickListener ON_FRAME_CLICK_LISTENER = new OnClickListener();

    private final DataListAdapter decoratedAdapter;
    private final String url;
    private final ClickableAdapterStrategy strategy;


    ClickableEntityListAdapter(DataListAdapter decoratedAdapter, String url, ClickableAdapterStrategy strategy) {
        this.decoratedAdapter = decoratedAdapter;
        // Every slash is stripped, so a base such as "a/detail" becomes "adetail"; createEntityUrl
        // then adds exactly one slash before the parameter.
        this.url = url.replaceAll("/", "");
        this.strategy = strategy;
    }

    class EntityFrameHolder {

        private final Object decoratedHolder;
        public  LinearLayout frame;

        public EntityFrameHolder(Object decoratedHolder) {
            this.decoratedHolder = decoratedHolder;
        }
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = decoratedAdapter.newView(context, cursor, parent);
        EntityFrameHolder holder = new EntityFrameHolder(view.getTag());
        // The wrapped layout must contain a view with this id, since bindView dereferences frame
        // without a check.
        holder.frame = (LinearLayout) view.findViewById(R.id.datalist_item_frame);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        EntityFrameHolder holder = (EntityFrameHolder) view.getTag();

        // The resource id doubles as the tag key, and onClick reads it back with the same key;
        // with base "xdetail" and id 42 the tag is "xdetail/42".
        holder.frame.setTag(R.id.datalist_item_frame, createEntityUrl(cursor));
        holder.frame.setOnClickListener(ON_FRAME_CLICK_LISTENER);

        // The wrapped adapter expects its own holder in the view tag, so that holder is restored
        // for the delegated call and replaced afterwards so the next bindView finds an
        // EntityFrameHolder again.
        view.setTag(holder.decoratedHolder);
        decoratedAdapter.bindView(view, context, cursor);
        view.setTag(holder);
    }

    private String createEntityUrl(Cursor cursor) {
        return url + "/" + strategy.createParameter(cursor);
    }

    private static class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String url = (String) v.getTag(R.id.datalist_item_frame);
            Context context = v.getContext();
            Intent intent = NavigationIntentFactory.newSmartActionIntent(url, context);
            context.sendBroadcast(intent);
        }
    }

    public interface ClickableAdapterStrategy {

        String createParameter(Cursor cursor);

    }
}
