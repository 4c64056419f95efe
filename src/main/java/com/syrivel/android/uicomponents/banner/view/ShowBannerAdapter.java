/*
 * Supplies banner item views to the flipper. Each item is inflated from the banner layout once,
 * its ImageView is cached in a holder stored as the view tag, and on every bind the image is
 * loaded from assets by path. Every item view receives the same listener. The factory methods
 * choose it: either one that broadcasts a smart-action intent built from the URI, or the shared
 * no-op listener.
 */
package com.syrivel.android.uicomponents.banner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.banner.model.ShowBannerCollection;
import com.syrivel.android.uicomponents.common.NULLOnClickListener;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

import java.io.IOException;
import java.io.InputStream;

public class ShowBannerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ShowBannerCollection banners;
    private final View.OnClickListener onClickListener;

    /**
     * Private, so the listener is always chosen through one of the two factory methods.
     */
    private ShowBannerAdapter(Context context, ShowBannerCollection banners, View.OnClickListener listener) {
        onClickListener = listener;
        inflater = LayoutInflater.from(context);
        this.banners = banners;
    }

    public static ShowBannerAdapter newClickableBannerAdapter(Context context, ShowBannerCollection banners, String smartActionUri) {
        return new ShowBannerAdapter(context, banners, new ShowBannerViewOnClickListener(smartActionUri));
    }

    public static ShowBannerAdapter newBannerAdapter(Context context, ShowBannerCollection banners) {
        return new ShowBannerAdapter(context, banners, NULLOnClickListener.NULL);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the asset path string, not a Drawable.
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, which is enough because the collection never changes after
        // construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ShowBannerHolder holder;
        // A recycled view already carries its holder in the tag, so only fresh views are inflated
        // and looked up.
        if (convertView == null) {
            view = inflater.inflate(R.layout.banner_show, parent, false);
            holder = newHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ShowBannerHolder) view.getTag();
        }
        loadImageFromAsset(view.getContext(), banners.get(position), holder.imageView);
        // Set on every bind, so a recycled view keeps the adapter's listener.
        view.setOnClickListener(onClickListener);
        return view;
    }

    private ShowBannerHolder newHolder(View view) {
        ShowBannerHolder holder = new ShowBannerHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.banner_view);
        return holder;
    }

    private static void loadImageFromAsset(Context context, String imageRelativePath, ImageView imageView) {
        try {
            InputStream is = context.getAssets().open(imageRelativePath);
            Drawable drawable = Drawable.createFromStream(is, null);
            is.close();
            imageView.setImageDrawable(drawable);
        }
        catch (IOException e) {
            // On failure the view is cleared, so a recycled view shows no other banner's image.
            imageView.setImageDrawable(null);
            e.printStackTrace();
        }
    }

    /**
     * Caches the ImageView so that binding avoids a findViewById call each time.
     */
    private class ShowBannerHolder {

        public ImageView imageView;
    }


    /**
     * Static and holding only the URI, so it keeps no reference to the adapter. Each click builds
     * a new intent with the clicked view's context and broadcasts it.
     */
    private static class ShowBannerViewOnClickListener implements View.OnClickListener{

        private final String smartActionUri;

        private ShowBannerViewOnClickListener(String smartActionUri) {
            this.smartActionUri = smartActionUri;
        }

        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(smartActionUri, context));
        }
    }
}
