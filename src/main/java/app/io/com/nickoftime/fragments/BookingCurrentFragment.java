package app.io.com.nickoftime.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.dataModel.CurrentBookingData;

import java.util.List;

/**
 * Page of current and upcoming bookings. BookingFragment fills mCurrentList and sets the adapter
 * on the static recyclerview, which points to the most recently created view.
 */
public class BookingCurrentFragment extends Fragment {
    /**
     * Static so BookingFragment can reach the list without a fragment reference; each onCreateView
     * replaces it, so it holds only the latest view.
     */
    public static RecyclerView recyclerview;
    List<CurrentBookingData> mCurrentList;

    public BookingCurrentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booking_list, container, false);
        recyclerview = rootView.findViewById(R.id.recyclerview);
        // Rows stack vertically; the adapter is set later by BookingFragment.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }
}
