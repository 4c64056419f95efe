/*
 * Screen for writing a note attached to one target, identified by a numeric id and a type passed
 * as string extras. onCreate reads the target and loads any stored note into a UserNote, then sets
 * up the action bar, whose remove button only appears when a note was already stored. Saving
 * writes the text with the current time as an insert or an update, depending on whether a note was
 * found, then sends a statistic and closes. Cancel just closes. The nested edit text draws a rule
 * under each line of text.
 */
package com.syrivel.android.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.android.core.utils.DateUtils;
import com.syrivel.atouch.infrastructure.android.activity.AbstractActivity;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.domain.entity.userdata.UserNote;
import com.syrivel.infrastructure.android.dataprovider.UserDataProvider;
import com.syrivel.infrastructure.android.service.EntityService;
import com.syrivel.infrastructure.android.service.data.EventStatType;
import com.syrivel.infrastructure.android.view.actionbar.ThreeButtonActionBar;

import java.util.Date;

public class NoteActivity extends AbstractActivity {

    /**
     * use this to set the target id as a String
     */
    public static final String ID = "ID";

    /**
     * use this to set the target type as a String
     */
    public static final String NOTE_TYPE = "NOTE_TYPE";

    private boolean noteIsNotStored;
    private UserNote note;
    private Integer targetID;
    private TargetType targetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ID must hold a decimal integer string; a missing or non-numeric value makes parseInt
        // throw NumberFormatException and creation fails.
        targetID = Integer.parseInt(getIntent().getStringExtra(ID));
        targetType = TargetType.fromString(getIntent().getStringExtra(NOTE_TYPE));

        setContentView(R.layout.view_note);

        // Must run after setContentView, because it writes into the subject, date and note views,
        // and before initActionBar, which reads noteIsNotStored.
        noteIsNotStored = populateNote();

        initActionBar();
        String msg = getIntent().getStringExtra("activ_touch_note_content");
        // Text passed under this extra replaces whatever stored content populateNote put in the
        // editor.
        if (null != msg) {
            NoteEditText content = (NoteEditText) findViewById(R.id.note);
            if (null != content) {
                content.setText(msg);
            }
        }
    }

    private void initActionBar() {
        ThreeButtonActionBar actionBarContainer = (ThreeButtonActionBar) findViewById(R.id.actionbar_container);
        actionBarContainer.setLeftButtonText(R.string.remove);
        actionBarContainer.setRightButtonText(R.string.cancel);
        actionBarContainer.setCenterButtonText(R.string.done);

        actionBarContainer.setLeftButtonImage(R.drawable.trash_ta);
        actionBarContainer.setRightButtonImage(R.drawable.cancel_ta);
        actionBarContainer.setCenterButtonImage(R.drawable.accept_ta);

        actionBarContainer.setOnClickListenerCenterButton(new OnSaveListener());
        actionBarContainer.setOnClickListenerRightButton(new OnCancelListener());

        if (noteIsNotStored) {
            actionBarContainer.hideLeftButton();
        } else {
            actionBarContainer.setOnClickListenerLeftButton(new OnRemoveListener());
        }
    }

    private boolean populateNote() {
        note = new UserNote();

        // containUserData tells whether a note exists for this target; the result is negated so
        // that true means the next save inserts a new row.
        boolean isNotStored = !UserDataProvider.containUserData(this, targetID, targetType.toString(), note);

        String subject = EntityService.resolveEntityTargetName(this, targetID, targetType);
        TextView subjectView = (TextView) findViewById(R.id.subject);
        subjectView.setText(subject);

        // Sets the target on the note so that saves and statistics carry this screen's target even
        // when nothing was stored.
        note.setTargetID(targetID);
        note.setTargetType(targetType);

        if (!isNotStored) {
            UserDataProvider.getEntityByTarget(getBaseContext(), targetID, targetType.toString().toLowerCase(), note);

            TextView lastEditView = (TextView) findViewById(R.id.last_edit);
            String formattedDate = "";
            // A stored note without a last edit time shows an empty date instead of reaching the
            // formatter.
            if (note.getLastEdit() != null) {
                formattedDate = DateUtils.formatLongWeekdayLongMonthAndHour(this, note.getLastEdit());
            }
            lastEditView.setText(formattedDate);

            NoteEditText contentView = (NoteEditText) findViewById(R.id.note);
            contentView.setText(note.getContent());
        }

        return isNotStored;
    }

    private class OnSaveListener implements View.OnClickListener {

        public void onClick(View v) {
            // The timestamp is refreshed on every save, even when the text is unchanged.
            note.setContent(((NoteEditText) findViewById(R.id.note)).getText().toString());
            note.setLastEdit(new Date());
            if (noteIsNotStored) {
                UserDataProvider.insert(getBaseContext(), note);
            } else {
                UserDataProvider.update(getBaseContext(), note);
            }

            sendStat(EventStatType.ADD_NOTE);

            NoteActivity.this.finish();
        }
    }

    private class OnCancelListener implements View.OnClickListener {

        public void onClick(View v) {
            NoteActivity.this.finish();
        }
    }

    private class OnRemoveListener implements View.OnClickListener {

        public void onClick(View v) {

            // Matches the hidden-button rule: with no stored note nothing is deleted and no
            // statistic is sent, but the screen still closes.
            if (!noteIsNotStored) {
                UserDataProvider.delete(NoteActivity.this, note);

                sendStat(EventStatType.REMOVE_NOTE);
            }

            NoteActivity.this.finish();
        }
    }

    /**
     * Reports the event with the note's target type name and its id as a string, so id 42 is sent
     * as "42".
     */
    private void sendStat(EventStatType eventStatType) {
        StatisticsFacade.sendStat(this, eventStatType, note.getTargetType().toString(), String.valueOf(note.getTargetID()));
    }

    private static class NoteEditText extends EditText {

        // we need this constructor for LayoutInflater
        public NoteEditText(Context context, AttributeSet attrs) {
            // mPaint can already be used here because field initializers run before the
            // constructor body; it draws the ruled lines as strokes in the note colour.
            super(context, attrs);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(context.getResources().getColor(R.color.note_background_color));
        }

        private Rect mRect = new Rect();
        private Paint mPaint = new Paint();

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getLineCount();
            Rect r = mRect;
            Paint paint = mPaint;

            // getLineBounds fills r with the line's box and returns its baseline; the rule is
            // drawn one pixel below the baseline across the full width of the box.
            for (int i = 0; i < count; i++) {
                int baseline = getLineBounds(i, r);

                canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
            }

            // Calling super after the lines draws the text on top of them.
            super.onDraw(canvas);
        }
    }

}
