/*
 * Shows exhibitor and booth rows from an SQL query held in a string resource, with fast scrolling
 * by exhibitor-name sections. init runs the query with two "%" patterns and wraps the cursor in an
 * adapter that indexes the name column; filter passes text to the adapter's filter, whose
 * background query reruns the same SQL with new patterns and swaps the result in through
 * changeCursor. Each bound row hands its six column values to the click listener.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.domain.wayfinding.IExhibitorListProvider;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;
import com.syrivel.infrastructure.android.utils.dataindexer.ICursorSectionIndexer;
import com.syrivel.infrastructure.android.utils.dataindexer.SectionIndexerFactory;

/**
 * This class allow to display exhibitor list in a list view.
 * 
 * The list view has fast scroll enabled by letters.
 */
public class ExhibitorListView extends ListView implements IExhibitorListProvider{
	//query
	private static final String[] EMPTY_PARAMETERS = { "%", "%" };
	/**
	 * Read once in init and reused by every background filter query, so it has to be set before
	 * the adapter is created.
	 */
	private String query;
	/**
	 * Set by the Context/listener constructor or by the setter; the AttributeSet constructor
	 * leaves it null until setOnExhibitorClickListener is called, and a row click calls it with no
	 * null check.
	 */
	private ExhibitorListOnClickListener onClickListener;
	
	public interface ExhibitorListOnClickListener{
		/**
		 * This method is called when users click on an exhibitor.
		 * @param exhibitorName the exhibitor name
		 * @param boothNumber the number of the booth
		 * @param boothForeignObjectId the booth's foreign object ID
		 * @param geozoneId the booth's geozoneId
		 * @param exhibitorID the exhibitor ID
		 * @param exhibitorForeignObjectID the exhibitor's foreign object ID
		 */
		public void onClick(String exhibitorName,String boothNumber,String boothForeignObjectId, String geozoneId, int exhibitorID, String exhibitorForeignObjectID);
	}
	
	public ExhibitorListView(Context context,ExhibitorListOnClickListener listener) {
		super(context);
		init();
		this.onClickListener = listener;
	}
	
	public ExhibitorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void setOnExhibitorClickListener(ExhibitorListOnClickListener listener){
		this.onClickListener = listener;
	}
	
	private void init() {
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, 1));
		query = getContext().getString(R.string.sql_req_select_exhibitor_booth_list);
		Cursor c = SQLiteQueryFactory.buildShowDataCursor(getContext(), query,
				EMPTY_PARAMETERS);
		ExhibitorListViewAdapter adapter = new ExhibitorListViewAdapter(
				getContext(), c);
		setAdapter(adapter);
		setFastScrollEnabled(true);
	} 
	
	@Override
	public void filter(CharSequence criteria) {
		// Null criteria becomes "", which the background query replaces with the two "%"
		// parameters; other text gets a leading "%", e.g. "ab" gives "%ab" here and "%ab%" for
		// both parameters there.
		String s = criteria == null? "":("%" + criteria);
		((CursorAdapter)getAdapter()).getFilter().filter(s);
	}
	
	private class ExhibitorListViewAdapter extends CursorAdapter implements ICursorSectionIndexer {
		//Query index
		private static final int EXHIBITOR_ID = 0;
		/**
		 * Column positions in the select held by the string resource; changing the query's column
		 * order means changing these indices, and the name index also drives the alphabet
		 * sections.
		 */
		private static final int EXHIBITOR_NAME_INDEX = 1;
		private static final int BOOTH_NUMBER_INDEX = 2;
		private static final int BOOTH_FOREIGN_OBJECT_ID_INDEX = 3;
		private static final int BOOTH_GEO_ZONE_ID = 4;
		private static final int EXHIBITOR_FOREIGN_ID = 5;
		
		//Attribute
		private LayoutInflater layoutInflater;
		private ICursorSectionIndexer indexer;

		public ExhibitorListViewAdapter(Context context, Cursor c) {
			super(context, c);
			layoutInflater = LayoutInflater.from(context);
			// The indexer keeps its own cursor, so every cursor swap has to reach it as well as
			// the adapter.
			indexer = SectionIndexerFactory.createAlphabetIndexer(c, EXHIBITOR_NAME_INDEX);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// The holder is the tag set in newView, so each bound view is expected to come from
			// this adapter's newView.
			ExhibitorBoothHolder holder = (ExhibitorBoothHolder) view.getTag();
			final String exhibitorName = cursor.getString(EXHIBITOR_NAME_INDEX);
			holder.exhibitorName.setText(exhibitorName);
			final String boothNumber = cursor.getString(BOOTH_NUMBER_INDEX);
			holder.boothNumber.setText(boothNumber);
			final String boothForeignObjectId = cursor.getString(BOOTH_FOREIGN_OBJECT_ID_INDEX);
			final String geozoneId = cursor.getString(BOOTH_GEO_ZONE_ID);
			final int exhibitorID = cursor.getInt(EXHIBITOR_ID);
			final String exhibitorForeignId = cursor.getString(EXHIBITOR_FOREIGN_ID);
			// Row views are reused for other rows, so the listener is replaced on each bind and
			// its final locals capture this row's values.
			view.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					onClickListener.onClick(exhibitorName,boothNumber,boothForeignObjectId,geozoneId,exhibitorID, exhibitorForeignId);
				}
			});
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflated with a null parent, so no parent is used to resolve the layout root's
			// layout params.
			View view = layoutInflater.inflate(R.layout.title_location_item, null);
			ExhibitorBoothHolder holder = new ExhibitorBoothHolder();
			holder.exhibitorName = (TextView)view.findViewById(R.id.entityName);
			holder.boothNumber = (TextView) view.findViewById(R.id.location);
			view.setTag(holder);
			return view;
		}
		
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
			Cursor cursor;
			// Non-empty text gets a trailing "%" and is used for both query parameters; empty text
			// falls back to EMPTY_PARAMETERS.
			if(constraint.length() > 0){
				String[] parameters = new String[]{constraint.toString()+"%",
											constraint.toString()+"%"};
				cursor = SQLiteQueryFactory.buildShowDataCursor(getContext(), query,parameters);
			}else{
				cursor = SQLiteQueryFactory.buildShowDataCursor(getContext(), query,EMPTY_PARAMETERS);
			}		
			return cursor;
		}

		@Override
		public int getPositionForSection(int section) {
			return indexer.getPositionForSection(section);
		}

		@Override
		public int getSectionForPosition(int position) {
			int section = 0;
			try{
				section = indexer.getSectionForPosition(position);
			}catch(ArrayIndexOutOfBoundsException e){
				//Ignored: falls back to the first section
			}
			return section;
		}

		@Override
		public Object[] getSections() {
			return indexer.getSections();
		}

		@Override
		public void setCursor(Cursor cursor) {
			indexer.setCursor(cursor);
		}
		
		@Override
		public void changeCursor(Cursor cursor) {
			// The indexer gets the new cursor before super swaps it in and refreshes the list, so
			// section lookups made during that refresh match the new rows.
			indexer.setCursor(cursor);
			super.changeCursor(cursor);
		}
	}
	
	private class ExhibitorBoothHolder{
		TextView exhibitorName;
		TextView boothNumber;
	}
}
