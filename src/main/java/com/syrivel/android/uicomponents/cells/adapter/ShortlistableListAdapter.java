/*
 * Decorates another DataListAdapter with a star icon that shows and toggles whether a row's entity
 * is shortlisted. bindView reads the id, featured and shortlist columns, picks one of four
 * drawables and attaches one of two shared listeners; the holder's res field records which
 * drawable is shown. A tap runs a login flow, and on success broadcasts a shortlist or unshortlist
 * smart action from a background task, then flips the icon on the UI thread if the row still shows
 * the tapped entity. The wrapped adapter's holder is swapped back into the view tag around its own
 * newView and bindView.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.cells.util.LoginDSL;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.common.Closure;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

class ShortlistableListAdapter implements DataListAdapter {

    private static final int NOT_SHORTLISTED = R.drawable.star_off_m;
    private static final int SHORTLISTED = R.drawable.star_m;

    private static final int FEATURED_NOT_SHORTLISTED = R.drawable.star_white_off_m;
    private static final int FEATURED_SHORTLISTED = R.drawable.star_white_m;


    /**
     * The display methods swap between these two instances, so a shortlisted star carries the
     * unshortlist action and the reverse; the listener itself keeps no per-row state.
     */
    private static ShortListButtonListener UNSHORTLIST_LISTENER = new ShortListButtonListener("unshortlist");
    private static ShortListButtonListener SHORTLIST_LISTENER = new ShortListButtonListener("shortlist");


    private final DataListAdapter decoratedAdapter;
    private final String entityType;

    ShortlistableListAdapter(DataListAdapter decoratedAdapter, String entityType) {
        this.decoratedAdapter = decoratedAdapter;
        this.entityType = entityType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = decoratedAdapter.newView(context, cursor, parent);

        // Must follow the wrapped newView, whose holder is still in the tag and is kept for later
        // delegation.
        ShortListedEntityHolder shortListedHolder = new ShortListedEntityHolder(view.getTag());
        shortListedHolder.icon = (ImageView) view.findViewById(R.id.iconContainer);

        view.setTag(shortListedHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ShortListedEntityHolder holder = (ShortListedEntityHolder) view.getTag();

        // The icon's tag points to its holder so the shared listener can reach the row's id, type
        // and drawable from the clicked view alone.
        holder.icon.setTag(holder);
        holder.id = SQLiteQueryUtils.getStringFromFieldName(cursor, "id");
        // This must be set before initializeState, because the display methods pick the white icon
        // variants for featured rows.
        holder.featured = SQLiteQueryUtils.getBoolean(cursor, "featured");

        initializeState(cursor, holder);


        view.setTag(holder.decoratedHolder);
        decoratedAdapter.bindView(view, context, cursor);
        view.setTag(holder);
    }

    private static void initializeState(Cursor cursor, ShortListedEntityHolder holder) {

        if (SQLiteQueryUtils.getBoolean(cursor, "shortlist")) {
            displayAsShortlisted(holder);
        } else {
            displayAsNotShortlisted(holder);
        }
    }

    private static void displayAsShortlisted(ShortListedEntityHolder holder) {
        if (holder.featured) {
            holder.res = FEATURED_SHORTLISTED;
            holder.icon.setImageResource(FEATURED_SHORTLISTED);
        } else {
            holder.res = SHORTLISTED;
            holder.icon.setImageResource(SHORTLISTED);
        }

        holder.icon.setOnClickListener(UNSHORTLIST_LISTENER);
    }

    private static void displayAsNotShortlisted(ShortListedEntityHolder holder) {
        if (holder.featured) {
            holder.res = FEATURED_NOT_SHORTLISTED;
            holder.icon.setImageResource(FEATURED_NOT_SHORTLISTED);
        } else {
            holder.res = NOT_SHORTLISTED;
            holder.icon.setImageResource(NOT_SHORTLISTED);
        }

        holder.icon.setOnClickListener(SHORTLIST_LISTENER);
    }


    private static void switchState(ShortListedEntityHolder holder) {
        // The current state is inferred from the drawable last set rather than from the cursor;
        // for a featured shortlisted row res is FEATURED_SHORTLISTED, so the row switches to
        // FEATURED_NOT_SHORTLISTED with the shortlist listener.
        if (holder.res == SHORTLISTED || holder.res == FEATURED_SHORTLISTED) {
            displayAsNotShortlisted(holder);
        } else {
            displayAsShortlisted(holder);
        }
    }

    private static class ShortListButtonListener implements View.OnClickListener{

        private final String actionName;

        private ShortListButtonListener(String actionName) {
            this.actionName = actionName;
        }

        @Override
        public void onClick(final View view) {
            Context context = view.getContext();
            // The row is read at the tap: the view may be rebound to another row before login ends.
            final ShortListedEntityHolder tappedHolder = (ShortListedEntityHolder) view.getTag();
            final String tappedID = tappedHolder.id;
            // The broadcast and icon change happen only inside the login success callback, so a
            // tap that does not reach that callback leaves the row unchanged.
            new LoginDSL()
                    .onLoginSuccess(new Closure<Void>() {
                        @Override
                        public void execute(Void aVoid) {
                            new AsyncTask<Void, Void, ShortListedEntityHolder>(){

                                @Override
                                protected ShortListedEntityHolder doInBackground(Void... params) {
                                    Context context = view.getContext();
                                    // Action and type are joined without a separator, so action
                                    // "shortlist", type "x" and id "42" give "shortlistx/42".
                                    context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(actionName + tappedHolder.type + "/" + tappedID, context));
                                    return tappedHolder;
                                }

                                @Override
                                protected void onPostExecute(ShortListedEntityHolder holder) {
                                    super.onPostExecute(holder);
                                    // A row rebound meanwhile shows another entity, whose icon stays.
                                    if (tappedID.equals(holder.id)) {
                                        // The icon is flipped locally from its current drawable;
                                        // the cursor is not re-read here.
                                        ShortlistableListAdapter.switchState(holder);
                                    }

                                }
                            }.execute();
                        }
                    })
                    .login(context);
        }
    }

    /**
     * Non-static so the constructor can copy the enclosing adapter's entityType into each holder.
     */
    private class ShortListedEntityHolder {

        private final Object decoratedHolder;

        public ImageView icon;
        /**
         * Drawable resource currently on the icon; switchState relies on it to know the present
         * state.
         */
        public int res;
        public String id;
        public String type;
        public boolean featured;

        private ShortListedEntityHolder(Object decoratedHolder) {
            this.decoratedHolder = decoratedHolder;
            this.type = entityType;
        }
    }
}
