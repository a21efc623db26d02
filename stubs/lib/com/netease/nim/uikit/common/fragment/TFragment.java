// Stand-in for the NetEase IM UI kit (no registry serves it): the base of its fragments.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
}
