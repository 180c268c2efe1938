/*
 * Account tab screen. It shows the user's mobile number and avatar, a nine-row menu, and a logout
 * footer while a user is logged in. onResume rebuilds this from application.loggedIn and userInfo,
 * adding the footer once and removing it after logout. Header, message and menu taps pass through
 * checkLogin, which starts the login activity for result when no user is present; menu rows 7 and
 * 8 skip that check. Logout goes through ConfirmDialog and LogoutClickListener and ends in
 * doLogout.
 */
package com.brateria.icomm.mine.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.mine.about.AboutFragment;
import com.brateria.icomm.mine.feedback.ui.FeedbackFragment;
import com.brateria.icomm.mine.menu.MenuAdapter;
import com.brateria.icomm.mine.message.ui.MessageListFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MineFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mobileText;
    private ImageView headerImage;
    private ListView menuList;
    private MenuAdapter menuAdapter;
    /**
     * Inflated on the first logged-in resume and kept so the same view can be removed from the
     * list once the user is logged out.
     */
    private View logoutFooter;

    private DisplayImageOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One default header icon covers loading, an empty URI and a failed load, so the
        // logged-out branch of onResume, which passes an empty URI, shows this icon. Loaded
        // avatars are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableResources.ui_user_header_icon) //
                .showImageForEmptyUri(DrawableResources.ui_user_header_icon) //
                .showImageOnFail(DrawableResources.ui_user_header_icon) //
                .cacheInMemory(true) //
                .cacheOnDisk(true) //
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mine_fragment_main, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();

        mobileText = (TextView) getView().findViewById(ViewIds.mine_user_mobile_no_text);
        headerImage = (ImageView) getView().findViewById(ViewIds.mine_user_header_image_view);
        menuList = (ListView) getView().findViewById(ViewIds.mine_menus_list_view);
        // Set here and set again on each logged-in resume, after the footer may have been added.
        menuAdapter = new MenuAdapter(getActivity());
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(this);
        getView().findViewById(ViewIds.mine_user_info_layout).setOnClickListener(this);
        getView().findViewById(ViewIds.mine_message_image_view).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("mine fragment on resume");

        // Login state is re-read on every resume, so coming back from the login activity or from a
        // logout refreshes the number, footer and avatar.
        if (application.loggedIn && application.userInfo != null) {

            mobileText.setText(application.userInfo.getMobile());

            // Footer count keeps repeated resumes from stacking a second logout footer.
            if (menuList.getFooterViewsCount() == 0) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                logoutFooter = inflater.inflate(LayoutResources.mine_list_view_logout_footer, menuList, false);
                // Added with no data object and as non-selectable, so tapping the footer row
                // itself does not reach onItemClick.
                menuList.addFooterView(logoutFooter, null, false);
            }

            if (menuAdapter == null) {
                menuAdapter = new MenuAdapter(getActivity());
            }
            // Adapter is set after addFooterView because older Android versions accept footers
            // only before setAdapter; re-setting it lets the list include the footer.
            menuList.setAdapter(menuAdapter);
            // The logout button lives inside the footer, so its listener can only be bound once
            // the footer has been added.
            getView().findViewById(ViewIds.mine_logout_button).setOnClickListener(this);

            // Avatar URL is the secondary base URL with the user's avatar path appended; for
            // example, base B and path /a.png give B/a.png.
            ImageLoader.getInstance().displayImage(
                    ServerUrls.getSecondaryBaseUrl() + application.userInfo.getAvatarPath(), headerImage,
                    imageOptions);
        } else {

            mobileText.setText("登录/注册");
            // Undoes the logged-in footer, and the empty URI makes the loader fall back to the
            // default header icon.
            menuList.removeFooterView(logoutFooter);
            ImageLoader.getInstance().displayImage("", headerImage, imageOptions);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (application != null && application.loggedIn && application.userInfo != null) {
                ImageLoader.getInstance().displayImage(
                        ServerUrls.getSecondaryBaseUrl() + application.userInfo.getAvatarPath(), headerImage,
                        imageOptions);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.mine_message_image_view) {
            if (checkLogin()) {
                replaceFragment(new MessageListFragment(), "mineMessges");
            }
        } else if (v.getId() == ViewIds.mine_logout_button) {
            // Confirmation asks whether to exit the client; confirming runs LogoutClickListener,
            // which dismisses this dialog.
            ConfirmDialog.show(getActivity(), "确定退出客户端吗？", "确定", new LogoutClickListener(this));
        } else if (v.getId() == ViewIds.mine_user_info_layout) {
            // Header tap opens the personal data web page only when logged in; otherwise
            // checkLogin starts the login activity and nothing opens.
            if (checkLogin()) {
                openWebPage(
                        ServerUrls.getSecondaryBaseUrl() + "/personaldata.html", //
                        getTag(), "redpacket");
            }
        }
    }

    /**
     * Reached from LogoutClickListener when no user is logged in, and from LogoutResponseHandler
     * on the logout reply; it only notifies the application's event observable.
     */
    final void doLogout() {
    	ICommApplication.getInstance().eventObservable.notifyEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 to 6 need login, while rows 7 (dial) and 8 (about) do not. Because of
        // short-circuiting, checkLogin, which may launch login, runs only for positions below 7.
        // For example, tapping position 3 while logged out starts login and opens nothing.
        if (position >= 7 || checkLogin()) {
            switch (position) {
                case 0:
                    openWebPage(
                            ServerUrls.getSecondaryBaseUrl() + "/redpacket_list.html", //
                            getTag(), "redpacket");
                    break;
                case 1:
                    try {
                        // Orders fragment is created from its class name by reflection. Any
                        // failure, such as a missing class, no usable no-arg constructor, or a
                        // non-BaseFragment type, is printed and leaves the row with no effect.
                        pushFragment((BaseFragment) (Class.forName(
                                "com.brateria.icomm.mine.order.query.detail.MyOrdersV2Fragment").newInstance()),
                                getTag(), "mineOrders");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    openWebPage(
                            ServerUrls.getSecondaryBaseUrl() + "/recvadds_edit.html", //
                            getTag(), "recvadds");
                    break;
                case 3:
                    openWebPage(
                            ServerUrls.getSecondaryBaseUrl() + "/mycomcircle.html", //
                            getTag(), "recvadds");
                    break;
                case 4:
                    openWebPage(
                            ServerUrls.getSecondaryBaseUrl() + "/copandprs.html", //
                            getTag(), "recvadds");
                    break;
                case 5:
                    openWebPage(
                            ServerUrls.getSecondaryBaseUrl() + "/myactive.html", //
                            getTag(), "recvadds");
                    break;
                case 6:
                    replaceFragment(new FeedbackFragment(), "mineFeedback");
                    break;
                case 7:
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission. The number matches the info text MenuAdapter shows on row
                    // 7.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:0000-00000"));
                    startActivity(dialIntent);
                    break;
                case 8:
                    replaceFragment(new AboutFragment(), "mineAbout");
                    break;
            }
        }
    }

    /**
     * Returns the current login state. When false, it also starts the login activity for result
     * with request code 24865, so callers just skip their action. If the login class cannot be
     * found, the error is printed and false is still returned.
     */
    private boolean checkLogin() {
        boolean ok = application.loggedIn && application.userInfo != null;
        if (!ok) {
            try {
                startActivityForResult(new Intent(getActivity(),
                        Class.forName("com.brateria.icomm.login.activity.ICommLoginActivity")), 24865);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return ok;
    }
}
