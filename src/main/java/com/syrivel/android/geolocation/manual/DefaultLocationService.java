/*
 * Lets the user set their location by picking a booth instead of using a positioning sensor.
 * requestLocation shows a full-screen dialog listing exhibitors. Choosing one dismisses the dialog
 * and starts a background task that turns the booth's foreign object id into a map position, which
 * is then handed to the listener on the UI thread. Cancelling the dialog instead reports the
 * location as unreachable. start and stop have nothing to set up and just return this for
 * chaining.
 */
package com.syrivel.android.geolocation.manual;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.geolocalization.GeolocationService;
import com.syrivel.atouch.domain.geolocalization.GeolocationServiceListener;
import com.syrivel.domain.map.coordinate.MapPosition;
import com.syrivel.domain.map.utils.MapPositionResolver;
import com.syrivel.domain.map.utils.PositionResolver;
import com.syrivel.infrastructure.android.view.ExhibitorListView;

public class DefaultLocationService implements GeolocationService{

    private GeolocationServiceListener listener;
    private Context context;

    public DefaultLocationService(GeolocationServiceListener listener, Context context){
        this.listener = listener;
        this.context = context;
    }

    @Override
    public GeolocationService start() {
        return this;
    }

    /**
     * Returns at once, and the result arrives later through the listener. The context must be an
     * Activity because the dialog is built through runOnUiThread, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public GeolocationService requestLocation() {
        ((Activity)this.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(context);
                LocationSelectorView mainView = new LocationSelectorView(DefaultLocationService.this.context,new ExhibitorListView.ExhibitorListOnClickListener() {
                    @Override
                    public void onClick(String exhibitorName, String boothNumber, String boothForeignObjectId, String geozoneId, int exhibitorID, String exhibitorForeignId) {
                        // dismiss does not fire the cancel listener, so a selection never also
                        // reports the location as unreachable.
                        dialog.dismiss();

                        createPositionResolverTask(boothForeignObjectId).execute();
                    }
                });
                dialog.setContentView(mainView);
                dialog.setTitle(R.string.select_booth_dialog_title);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog, for example with the back button, tells the
                        // listener that no position will come.
                        listener.onUserLocationUnreachable();
                    }
                });
                dialog.show();
            }
        });

        return this;
    }

    private AsyncTask<Void, Void, DefaultGeolocationPosition> createPositionResolverTask(final String boothForeignObjectId) {
        // The booth lookup runs in doInBackground, off the UI thread; onPostExecute runs on the UI
        // thread, so the listener may touch views.
        return new AsyncTask<Void, Void, DefaultGeolocationPosition>() {

            @Override
            protected DefaultGeolocationPosition doInBackground(Void... voids) {
                PositionResolver positionResolver = new MapPositionResolver(DefaultLocationService.this.context);
                MapPosition mapPosition = positionResolver.newPositionFromBooth(boothForeignObjectId);
                return new DefaultGeolocationPosition(mapPosition);
            }

            @Override
            protected void onPostExecute(DefaultGeolocationPosition defaultGeolocationPosition) {
                super.onPostExecute(defaultGeolocationPosition);
                listener.onLocationSelected(defaultGeolocationPosition);
            }
        };
    }

    private ProgressDialog createProgressDialog(){
        ProgressDialog loadingDialog = new ProgressDialog(this.context);
        loadingDialog.setTitle("Loading...");
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    @Override
    public GeolocationService stop() {
        return this;
    }
}
