/*
 * Builds a vertical list of feed entries. The constructor starts a background thread that opens
 * and parses the feed, then posts the result to the UI thread, where each entry becomes a
 * TextView. Parsing yields title/link pairs, and a failure is only logged, leaving the view empty.
 * The IView methods add the view to a group and apply behaviours, and the view registers no
 * listeners.
 */
package com.syrivel.infrastructure.android.view;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.core.logger.Logger;
import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * The entries of the RSS or Atom feed that the node's "feed" names (a URL, or a path in the
 * release folder), read off the UI thread; a tap on an entry opens its link.
 */
public class FeedReaderView extends LinearLayout implements IView<View> {

    public FeedReaderView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
        final String feed = node.getAttribute("feed");
        // Network and file reads must stay off the UI thread, but views can only be added on it,
        // so the entries are posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String[]> entries = read(feed);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (String[] entry : entries) {
                                addEntry(entry[0], entry[1]);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.getLogger().e(FeedReaderView.class, "cannot read feed " + feed, e);
                }
            }
        }).start();
    }

    private List<String[]> read(String feed) throws Exception {
        // Text containing "://" is opened as a URL; anything else is treated as a path under the
        // release root.
        InputStream in = feed.contains("://") ? new URL(feed).openStream()
                : new FileInputStream(new File(FileUtils.getReleaseRootPath(getContext()), feed));
        List<String[]> entries = new ArrayList<String[]>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(in, null);
            String[] entry = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    // item (RSS) and entry (Atom) each start a new [title, link] pair. title and
                    // link tags outside one, such as the channel's own title, are ignored.
                    if ("item".equals(name) || "entry".equals(name)) {
                        entry = new String[2];
                    } else if (entry != null && "title".equals(name)) {
                        entry[0] = parser.nextText();
                    } else if (entry != null && "link".equals(name)) {
                        String href = parser.getAttributeValue(null, "href");
                        // Atom gives the link in href and RSS as element text; a repeated link tag
                        // overwrites the earlier one.
                        entry[1] = href != null ? href : parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && ("item".equals(name) || "entry".equals(name))) {
                    entries.add(entry);
                    entry = null;
                }
            }
        } finally {
            // Closed even when parsing throws.
            in.close();
        }
        return entries;
    }

    private void addEntry(String title, final String link) {
        TextView view = new TextView(getContext());
        // Converts 8 dp to pixels; at density 2.0 that is 16.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(title);
        if (link != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link text can carry whitespace or line breaks around the URL, which trim
                    // removes.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
                }
            });
        }
        addView(view);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
    }
}
