/*
 * Hands fragments the API service of their host activity; the cast fails unless that host is a
 * BasicActivity.
 */
package com.kwai.infm.Fragment;

import android.app.Fragment;

import com.kwai.infm.activity.BasicActivity;
import com.kwai.infm.retrofit.ApiInterface;

public class BasicFragment extends Fragment {

    public ApiInterface getInterfaceService() {
        return ((BasicActivity) getActivity()).getInterfaceService();
    }
}
