/*
 * Backs an expandable list in which each group is a heading and each child is one service, shown
 * with name, price and duration and a booking button. The adapter displays groupList, while
 * originalList keeps the unfiltered groups, so filterData can rebuild groupList from it at any
 * time. Pressing a child's booking button works out the duration in minutes. It then writes the
 * chosen service into static fields of ChooseSlotsActivity and BeautyMainFragment and starts
 * ChooseSlotsActivity with a slide animation. durationTime and translateBundle are shared by all
 * rows and overwritten by binds and clicks.
 */
package app.io.com.nickoftime.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.fragments.BeautyMainFragment;
import app.io.com.nickoftime.ui.ChooseSlotsActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.ExpChildInfo;
import app.io.com.nickoftime.utils.ExpGroupInfo;
import app.io.com.nickoftime.utils.Fonts;

import java.util.ArrayList;

public class ServiceExpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The groups currently shown; it is emptied and refilled by filterData.
     */
    private ArrayList<ExpGroupInfo> groupList;
    private ArrayList<ExpGroupInfo> originalList;
    /**
     * Minutes of the most recently bound or clicked service. The click handler recomputes it
     * before use, so a later bind of another row cannot leak into a booking.
     */
    int durationTime;
    /**
     * Animation options built when a child view is first inflated; it stays null until then.
     */
    Bundle translateBundle;

    /**
     * Both lists are shallow copies of the caller's list; clearing groupList while filtering
     * leaves originalList and the caller's list unchanged.
     */
    public ServiceExpListAdapter(Context context, ArrayList<ExpGroupInfo> groupList) {
        this.context = context;
        this.groupList = new ArrayList<ExpGroupInfo>();
        this.groupList.addAll(groupList);
        this.originalList = new ArrayList<ExpGroupInfo>();
        this.originalList.addAll(groupList);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must return a non-null services list, or the count throws.
        ArrayList<ExpChildInfo> detailList = groupList.get(groupPosition).getServicesList();
        return detailList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<ExpChildInfo> detailList = groupList.get(groupPosition).getServicesList();
        return detailList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions. After filtering, the same id can therefore refer to a different
        // service.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ExpChildInfo detailInfo = (ExpChildInfo) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // A new child view is built only when none is recycled. The fonts and the animation
            // bundle are set up just for such new views.
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.exp_child_items, null);
            Fonts.overrideFonts(context, convertView);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_left);
            translateBundle = options.toBundle();
        }
        TextView desc = convertView.findViewById(R.id.childItem);
        RelativeLayout bookNow = convertView.findViewById(R.id.rlBook);
        final TextView timeTxt = convertView.findViewById(R.id.subTitleTextView);

        // fees must be non-null, since contains is called on it.
        String fees = detailInfo.fees;
        Log.e("title","detail pos" +detailInfo.title);
        String price;
        // Both branches take the price from mPrice, not fees, as the server sent it, so "12.5"
        // stays "12.5". A fees value containing "." must parse as a double.
        if(fees.contains(".")){
            Double.parseDouble(fees);
            price = detailInfo.mPrice;
        }else{
            price = detailInfo.mPrice;
        }
        // The name is trimmed and joined with the price, so name " Cut " and mPrice "20" show
        // "Cut/$20".
        desc.setText(detailInfo.name.trim() + "/$"+ price);
        desc.setTypeface(Fonts.boldText(context));

        // mTime must be non-null.
        String time = detailInfo.mTime.trim();

        // Durations given as "h:mm" are converted to minutes
        if(time.contains(":")) {
            // A value such as ":45" is padded to "00:45" before conversion. The result is then
            // shown as the minute count followed by "mins". A value without a colon must be a
            // plain integer, or parseInt throws NumberFormatException; it is shown as given,
            // without the suffix.
            if(time.startsWith(":")){
                durationTime = CommonUtils.convertHoursToMinutes("00" + time);
            }else{
                durationTime = CommonUtils.convertHoursToMinutes(detailInfo.mTime.trim());
            }
            time = durationTime + "mins";
        }else{
            durationTime = Integer.parseInt(time);
        }
        timeTxt.setText(time);

        // A new listener is set on every bind and captures this row's service. A recycled view
        // therefore books the service it currently shows.
        bookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works on the untrimmed mTime, unlike the display path. It also pads a
                // trailing colon, so "1:" becomes "1:00", a case the display path passes through
                // unpadded.
                if(detailInfo.mTime.contains(":")){
                    if(detailInfo.mTime.startsWith(":")){
                        durationTime = CommonUtils.convertHoursToMinutes("00" + detailInfo.mTime);
                    }else if(detailInfo.mTime.endsWith(":")){
                        durationTime = CommonUtils.convertHoursToMinutes(detailInfo.mTime + "00");
                    }else{
                        durationTime = CommonUtils.convertHoursToMinutes(detailInfo.mTime);
                    }
                }else{
                    durationTime = Integer.parseInt(detailInfo.mTime);
                }
                // The selection is handed over through static fields instead of Intent extras.
                // They are all set before startActivity is called.
                BeautyMainFragment.ISDETAILS = true;
                ChooseSlotsActivity.SERVICE_NAME = detailInfo.title;
                Log.e("title","detail "+detailInfo.title);
                ChooseSlotsActivity.SERVICE_ID = detailInfo.mId;
                ChooseSlotsActivity.DURATION_SERVICE = durationTime;
                ChooseSlotsActivity.Partner_ID = detailInfo.salonId;
                ChooseSlotsActivity.SERVICE_PRICE = detailInfo.mPrice;
                // translateBundle comes from the last inflated child view and supplies the
                // slide-in and slide-out animations.
                context.startActivity(new Intent(context, ChooseSlotsActivity.class),translateBundle);
            }
        });

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpGroupInfo groupInfo = (ExpGroupInfo) getGroup(groupPosition);
        // Group views are inflated only when no recycled view is given, and fonts are applied once
        // per new view.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.exp_group_items, null);
            Fonts.overrideFonts(context, convertView);
        }
        TextView heading = convertView.findViewById(R.id.heading);
        heading.setText(groupInfo.getName().trim());
        heading.setTypeface(Fonts.boldText(context));
        return convertView;
    }

    // Keeps only the services whose title or name contains the query; empty groups are dropped
    public void filterData(String query) {

        // Lowercasing both the query and each service's title and name makes the match
        // case-insensitive. A null query throws here, and so does a service with a null title or
        // name.
        query = query.toLowerCase();
        groupList.clear();

        if(query.isEmpty()){
            // An empty query restores every original group unchanged, including groups that have
            // no services.
            groupList.addAll(originalList);
        }
        else {

            for (ExpGroupInfo group : originalList)  {
                ArrayList<ExpChildInfo> services = group.getServicesList();
                ArrayList<ExpChildInfo> newList = new ArrayList<ExpChildInfo>();
                for (ExpChildInfo service : services) {
                    if (service.title.toLowerCase().contains(query) || service.name.toLowerCase().contains(query)) {
                        newList.add(service);
                    }
                }
                if (newList.size() > 0) {
                    // Matches go into a new group and a new list, so the groups in originalList
                    // keep all their services. For example, "cut" against a group holding
                    // "Haircut" and "Shave" yields a copy holding only "Haircut".
                    ExpGroupInfo filteredGroup = new ExpGroupInfo(group.getName(), newList);
                    groupList.add(filteredGroup);
                }
            }
        }
        // Without this notification the list would keep drawing the old groups.
        notifyDataSetChanged();
    }
}
