package com.huawei.cit.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments built on the cit widgets.
 */
public abstract class PxBaseFragment extends Fragment {
}
