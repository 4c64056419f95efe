package com.syrivel.android.uicomponents.cells.ui.session;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.android.core.utils.DateUtils;
import com.syrivel.android.uicomponents.R;
import com.syrivel.atouch.infrastructure.view.datalist.DataListAdapter;
import com.syrivel.infrastructure.android.db.SQLiteQueryUtils;

import java.util.Date;

/**
 * A session row: its name and start time. The star and the clicks belong to the decorators.
 */
class SessionListAdapter implements DataListAdapter {

    private final LayoutInflater inflater;

    SessionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.datalist_item, parent, false);
        view.setTag(new SessionHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SessionHolder holder = (SessionHolder) view.getTag();
        holder.name.setText(SQLiteQueryUtils.getStringFromFieldName(cursor, "name"));
        int startDate = cursor.getColumnIndexOrThrow("start_date");
        holder.time.setText(cursor.isNull(startDate) ? "" : DateUtils.formatLongWeekdayLongMonthAndHour(context, new Date(cursor.getLong(startDate))));
    }

    private static class SessionHolder {

        private final TextView name;
        private final TextView time;

        SessionHolder(View view) {
            name = (TextView) view.findViewById(R.id.datalist_item_title);
            time = (TextView) view.findViewById(R.id.datalist_item_subtitle);
        }
    }
}
