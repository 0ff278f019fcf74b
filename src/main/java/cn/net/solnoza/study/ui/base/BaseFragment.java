package cn.net.solnoza.study.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the list fragments inside a unit's pager.
 */
public class BaseFragment extends Fragment {
}
