/*
 * Shows the selected partner's work images in a three-column grid and opens a large viewer when
 * one is tapped. On resume, if PartnerDetailFragment.partnerListData is set, getPartnerPortfolio
 * empties the local data list and the static LargeImageActivity.imageList, then requests
 * "works_list" for that partner's id. A successful response fills both lists in the same order. A
 * tap passes only its position through LargeImageActivity.POS, so the viewer depends on imageList
 * matching the grid entry for entry.
 */
package app.io.com.nickoftime.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.adapters.PartnerPortfolioCustomAdapter;
import app.io.com.nickoftime.dataModel.PortfolioData;
import app.io.com.nickoftime.pojoModel.partnerPortfolio.PortfolioResponse;
import app.io.com.nickoftime.recycler.RecyclerItemClickListener;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.LargeImageActivity;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class PartnerPortfolioFragment extends Fragment {
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rlOffer)
    RelativeLayout rlOffer;
    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;
    /**
     * Rows for the grid adapter; it is rebuilt on every load, together with
     * LargeImageActivity.imageList.
     */
    public List<PortfolioData> data = new ArrayList<>();
    private View rootView;
    Bundle translateBundle;
    public PartnerPortfolioFragment() {
    }

    public static PartnerPortfolioFragment newInstance() {
        PartnerPortfolioFragment fragment = new PartnerPortfolioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offer, container, false);
      translateBundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    private void initUI() {
        rlTop.setVisibility(View.GONE);
        titleTextView.setTypeface(Fonts.boldText(getActivity()));
        // Three columns, so position 4 is the second cell of the second row. That is the same
        // index the viewer receives.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // POS is static and is set before the activity starts. It indexes
                // LargeImageActivity.imageList, which the load filled in grid order.
                LargeImageActivity.POS = position;
                startActivity(new Intent(getActivity(), LargeImageActivity.class));
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // If no partner is selected, nothing is requested and the grid keeps whatever it showed
        // before.
        if (PartnerDetailFragment.partnerListData != null) {
            getPartnerPortfolio();
        }
    }

    private void getPartnerPortfolio() {
        // Both lists are reset together, and the grid with them, so the image viewer never shows
        // images from an earlier partner, even when offline.
        data = new ArrayList<>();
        LargeImageActivity.imageList = new ArrayList<>();
        data.clear();
        LargeImageActivity.imageList.clear();
        recyclerview.setAdapter(null);
        if (InternetConnection.checkConnection(getActivity())) {
            startAnim();
            RetroClient.getApiServices().getPartnerPortfolio(PartnerDetailFragment.partnerListData.mId,"works_list").enqueue(new Callback<PortfolioResponse>() {
                @Override
                public void onResponse(Call<PortfolioResponse> call, Response<PortfolioResponse> response) {
                    stopAnim();
                    if (response.isSuccessful()) {
                        PortfolioResponse portfolioResponse = response.body();
                        // Any status other than "1" leaves both lists and the grid empty.
                        if (portfolioResponse.getStatus().equals("1")) {
                            List<PortfolioResponse.Result> list = portfolioResponse.getResult();

                            // Both lists are added to in the same pass, so grid position i and
                            // imageList entry i are the same image.
                            for (int i = 0; i < list.size(); i++) {
                                data.add(new PortfolioData(list.get(i).getId(), list.get(i).getSalonId(), list.get(i).getWorkImage()));
                                LargeImageActivity.imageList.add(list.get(i).getWorkImage());
                            }

                            // The adapter is attached only after the loop. A failed or
                            // unsuccessful response leaves the null adapter set before the
                            // request.
                            recyclerview.setAdapter(new PartnerPortfolioCustomAdapter(data, getActivity()));

                        }
                    }
                }

                @Override
                public void onFailure(Call<PortfolioResponse> call, Throwable t) {
                    stopAnim();
                }
            });
        } else {
            // Offline: no request is made and both lists and the grid stay empty.
            InternetConnection.showSnack(false, rlOffer);
        }
    }


    /**
     * Swaps the grid for the loading indicator. The response and failure callbacks call stopAnim
     * to swap them back.
     */
    private void startAnim(){
        recyclerview.setVisibility(View.GONE);
        avLoading.setVisibility(View.VISIBLE);
    }

    private void stopAnim(){
        recyclerview.setVisibility(View.VISIBLE);
        avLoading.setVisibility(View.GONE);
    }
}
