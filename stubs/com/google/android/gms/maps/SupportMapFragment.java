// Stand-in for the Google Maps SDK's SupportMapFragment (a renderer that needs Play services,
// which no machine has): an empty FrameLayout whose GoogleMap stand-in is handed to each
// getMapAsync callback on the main thread once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        handOver();
        return view;
    }

    @Override
    public void onDestroy() {
        // The map stops following the user's location with its fragment.
        if (map != null) map.setMyLocationEnabled(false);
        super.onDestroy();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) handOver();
    }

    private void handOver() {
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnMapReadyCallback callback : callbacks) callback.onMapReady(ready);
        });
    }
}
