/*
 * Lists favorite site, group or label names as plain text rows. The TYPE argument set by
 * newInstance chooses which Realm table readRealm scans, and a name is shown only when it is a key
 * in the "FAVORITES" preferences. onCreateView prepares the list, adapter, filterType and
 * preferences before calling readRealm, which uses all of them.
 */
package com.valrorio.arubacentral.android.activities.favorites.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.GroupNameModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.LabelModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteCollectionModel;
import com.valrorio.arubacentral.android.realmobjects.filter.SiteModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FilterListFavoritesFragment extends Fragment {
    ListView listView;
    View rootView;
    View emptyView;
    ArrayAdapter<String> adapter;
    ArrayList<String> list;

    /**
     * Stays null until onCreateView reads it from the arguments.
     */
    String filterType = null;

    SharedPreferences sharedFavorites;
    public static FilterListFavoritesFragment newInstance(String type) {
        FilterListFavoritesFragment fragment = new FilterListFavoritesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_layout, container, false);
        listView = rootView.findViewById(R.id.listView);
        emptyView = rootView.findViewById(R.id.emptyView);
        list = new ArrayList<>();
        adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        // A transparent selector means tapping a row shows no highlight, since these rows only
        // display names.
        listView.setSelector(android.R.color.transparent);
        listView.setEmptyView(emptyView);
        // Without a TYPE argument this becomes "NO_TYPE", so readRealm takes the default branch
        // and the empty view is shown.
        filterType = getArguments().getString("TYPE", "NO_TYPE");
        sharedFavorites = getContext().getSharedPreferences("FAVORITES",Context.MODE_PRIVATE);
        readRealm();
        return rootView;
    }

    public void readRealm() {
        Realm realm = Realm.getDefaultInstance();
        // Cleared first so repeated calls do not duplicate names.
        list.clear();
        switch (filterType) {
            case "SITE": {

                // The collection row acts as a gate: with no SiteCollectionModel stored, no sites
                // are listed, even if SiteModel rows exist.
                SiteCollectionModel siteCollectionModel = realm.where(SiteCollectionModel.class).findFirst();
                if (siteCollectionModel != null) {
                    RealmResults<SiteModel> sites = realm.where(SiteModel.class).findAll();
                    for (SiteModel siteModel : sites) {
                        // Example: sites "A" and "B" with only "B" stored as a key give a list of
                        // just "B". Sites, groups, labels and device serial numbers share this one
                        // preferences file as keys.
                        if(!sharedFavorites.contains(siteModel.getName())){
                            continue;
                        }
                        list.add(siteModel.getName());
                    }
                }
            } break;
            case "GROUP": {
                // Same gate as for sites: with no GroupCollectionModel row, the group list stays
                // empty.
                GroupCollectionModel groupCollectionModel = realm.where(GroupCollectionModel.class).findFirst();
                if (groupCollectionModel != null) {
                    RealmResults<GroupNameModel> groupNames = realm.where(GroupNameModel.class).findAll();
                    for (GroupNameModel groupModel : groupNames){
                        if(!sharedFavorites.contains(groupModel.getName())){
                            continue;
                        }
                        list.add(groupModel.getName());
                    }
                }
            }break;
            // FavoritesPageAdapter passes only "SITE" and "GROUP", so this case is reached only
            // through another caller of newInstance.
            case "LABEL": {
                LabelCollectionModel labelCollectionModel = realm.where(LabelCollectionModel.class).findFirst();
                if (labelCollectionModel != null) {
                    RealmResults<LabelModel> labels = realm.where(LabelModel.class).findAll();
                    for (LabelModel labelModel : labels){
                        if(!sharedFavorites.contains(labelModel.getName())){
                            continue;
                        }
                        list.add(labelModel.getName());
                    }
                }
            }break;
            // Any other type leaves the list empty after logging.
            default: Log.i("FilterFragment", "Type unknown"); break;
        }
        // Notifies after the switch so that one refresh covers whichever branch ran.
        adapter.notifyDataSetChanged();
        realm.close();
    }
}
