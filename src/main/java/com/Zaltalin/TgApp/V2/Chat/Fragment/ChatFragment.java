/*
 * Hosts the chat screen: a tab layout over a view pager, plus a floating action menu with a user
 * button and a staff button. The "chat" entry of the "InfoMenu" preferences decides the pages.
 * When it equals "true" there are two pages, the conversation container followed by notifications;
 * otherwise there is only notifications. The buttons ask the presenter to select a sub-screen.
 * changeFab relabels the buttons and records the choice, and changeFragment passes the choice to
 * the container page. A push bundle, stored statically by newInstance, opens a conversation once
 * when the view is created.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Adapter.ChatSectionsPagerAdapter;
import com.Zaltalin.TgApp.V2.Chat.Presenter.ChatFragmentPresenterImpl;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragmentContenedorViewPager;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.lang.reflect.Field;

public class ChatFragment extends Fragment implements IChatFragment, View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.fab_accion_staff)
    FloatingActionButton fab_accion_staff;

    @BindView(R.id.fab_accion_user)
    FloatingActionButton fab_accion_user;

    @BindView(R.id.menu_fab)
    FloatingActionsMenu menu_fab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    private ChatSectionsPagerAdapter adapter;
    private Fragment fragment;
    private IChatFragmentContenedorViewPager iChatFragmentContenedorViewPager;


    /**
     * Filled from the "PermisosChat" preferences in setDataChatFragment; they enable or disable
     * the user and staff buttons.
     */
    private boolean permisoChatSocios, permisoChatEmpleadosSocios;
    private ChatFragmentPresenterImpl presenter;
    private Drawable userDrawable, conversationDrawable, staffDrawable;
    private Drawable tabChatDrawable, tabNotificationDrawable;
    /**
     * 0 is the conversation list, 1 the user list and 2 the staff list, matching the cases in the
     * container's changeFragment; only changeFab changes it.
     */
    private int currentFragment = 0;
    private boolean isPush;
    /**
     * Static, so it lasts until launchPushConversation consumes it, in whichever instance runs
     * first.
     */
    private static Bundle pushBundle = null;

    /**
     * The returned fragment gets an empty arguments bundle; only the static pushBundle carries the
     * push data.
     */
    public static ChatFragment newInstance(Bundle bundle) {
        pushBundle = bundle;
        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_v2, container, false);
        ButterKnife.bind(this, rootView);


        presenter = new ChatFragmentPresenterImpl(this, getContext());
        // newInstance puts no "IsPUSH" key into the arguments, so this is true only when arguments
        // carrying that flag are set elsewhere.
        isPush = getArguments() != null && getArguments().getBoolean("IsPUSH");
        // The drawables are loaded before the tabs exist, because setupTabIcons uses the tab
        // drawables.
        getDrawableFabIcon();


        // The pager adapter uses the child fragment manager, so the pages belong to this fragment.
        adapter = new ChatSectionsPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        setupTabLayout(viewPager);
        setupTabIcons();

        // The page is selected after the tabs are attached, so the selected tab follows the chosen
        // page.
        comprobatePush();
        listener();
        launchPushConversation();

        return rootView;
    }


    private void comprobatePush() {
        if (isPush) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    private void getDrawableFabIcon() {
        int white = ContextCompat.getColor(getContext(), R.color.white);
        int bg_title_dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        int bg_subtitle_dark_gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);

        userDrawable = ContextCompat.getDrawable(getContext(), R.drawable.chat_usuario);
        userDrawable.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

        staffDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_staff);
        staffDrawable.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);


        conversationDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_conversaciones);
        conversationDrawable.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

        // The chat tab drawable is loaded only when the permission is "true", which is the same
        // condition under which the chat tab exists.
        if (getPermissionChat().equals("true")) {
            tabChatDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_conversaciones_tab);
        }

        tabNotificationDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_not_tab);


        // The icon of the tab that starts selected gets the darker title colour, and the other
        // gets the subtitle colour. A push opens on notifications; otherwise the screen opens on
        // chat. This matches the tinting done later by onTabSelected and onTabUnselected.
        if (isPush) {
            if (getPermissionChat().equals("true")) {
                tabChatDrawable.setColorFilter(bg_subtitle_dark_gray, PorterDuff.Mode.SRC_ATOP);
            }
            tabNotificationDrawable.setColorFilter(bg_title_dark_gray, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (getPermissionChat().equals("true")) {
                tabChatDrawable.setColorFilter(bg_title_dark_gray, PorterDuff.Mode.SRC_ATOP);
            }
            tabNotificationDrawable.setColorFilter(bg_subtitle_dark_gray, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void launchPushConversation() {
        if (pushBundle != null) {
            // Clearing the bundle after starting the activity makes the conversation open only
            // once, even if the view is created again.
            ActivityConversation.start(getContext(), pushBundle);
            pushBundle = null;
        }
    }

    @Override
    public void setDataChatFragment() {
        try {
            // Each block catches its own exceptions, so a preferences failure still lets the
            // buttons be set from the flags' previous values, which start as false.
            SharedPreferences preferences = getActivity().getSharedPreferences("PermisosChat", Context.MODE_PRIVATE);
            permisoChatSocios = preferences.getBoolean("permisoChatSocios", false);
            permisoChatEmpleadosSocios = preferences.getBoolean("permisoChatEmpleadosSocios", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fab_accion_user.setEnabled(permisoChatSocios);
            fab_accion_staff.setEnabled(permisoChatEmpleadosSocios);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeFab(int selectFragmentID) {
        // Both buttons are reset to their default titles and icons first, so only the button for
        // the selected sub-screen shows the conversation label.
        fab_accion_user.setTitle(getResources().getString(R.string.txt_tab_usuarios_chat));
        fab_accion_staff.setTitle(getResources().getString(R.string.txt_tab_staff_chat));
        fab_accion_staff.setIconDrawable(staffDrawable);
        fab_accion_user.setIconDrawable(userDrawable);

        // For example, selecting 1 turns the user button into a conversation button while the
        // staff button keeps its staff look; 0, or any other id, leaves both buttons at their
        // defaults.
        switch (selectFragmentID) {
            case 1:
                fab_accion_user.setTitle(getResources().getString(R.string.txt_cabecera_chat_conversacion));
                fab_accion_user.setIconDrawable(conversationDrawable);
                break;
            case 2:
                fab_accion_staff.setTitle(getResources().getString(R.string.txt_cabecera_chat_conversacion));
                fab_accion_staff.setIconDrawable(conversationDrawable);
                break;
        }

        // The menu is folded after each change, and currentFragment records the choice for onClick
        // and onResume.
        menu_fab.collapse();
        currentFragment = selectFragmentID;

    }

    @Override
    public void setupViewPager(ViewPager viewPager) {
        // With chat allowed, the container is page 0 and is kept as
        // iChatFragmentContenedorViewPager so changeFragment can reach it; notifications are page
        // 1 with section number 2. Without chat, notifications are the only page, with section
        // number 1.
        if (getPermissionChat().equals("true")) {

            fragment = ChatFragmentContenedorViewPager.newInstance(1, this);
            iChatFragmentContenedorViewPager = (IChatFragmentContenedorViewPager) fragment;
            adapter.addFragment(fragment, null);

            adapter.addFragment(NotificationFragment.newInstance(2, this), null);

        } else {
            adapter.addFragment(NotificationFragment.newInstance(1, this), null);
        }

        viewPager.setAdapter(adapter);
    }

    @Override
    public void setupTabLayout(ViewPager viewPager) {
        tabs.setupWithViewPager(viewPager);
    }

    private void setupTabIcons() {
        if (getPermissionChat().equals("true")) {
            // The tab order mirrors the page order set up by setupViewPager.
            tabs.getTabAt(0).setIcon(tabChatDrawable);
            tabs.getTabAt(1).setIcon(tabNotificationDrawable);
        } else {
            tabs.getTabAt(0).setIcon(tabNotificationDrawable);
        }
        tabs.setOnTabSelectedListener(this);
    }

    @Override
    public void listener() {
        fab_accion_user.setOnClickListener(this);
        fab_accion_staff.setOnClickListener(this);
        // A click on the tab layout itself matches no case in onClick, so it does nothing there.
        tabs.setOnClickListener(this);
    }

    @Override
    public void hideUI(boolean isHide) {
        if (isHide) {
            menu_fab.setVisibility(View.INVISIBLE);
        } else {
            menu_fab.setVisibility(View.VISIBLE);
        }
        // The menu is collapsed in both branches, so it never reappears expanded.
        menu_fab.collapse();
    }

    @Override
    public void changeFragment(int selectFragmentID) {
        // Reaches the container only through the reference kept by setupViewPager, which is set
        // only when chat is allowed.
        iChatFragmentContenedorViewPager.changeFragment(selectFragmentID);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

        int bg_title_dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        // SRC_IN tints only the icon's opaque pixels with the colour, marking the selected tab.
        tab.getIcon().setColorFilter(bg_title_dark_gray, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int bg_subtitle_dark_gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        tab.getIcon().setColorFilter(bg_subtitle_dark_gray, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View b) {
        switch (b.getId()) {
            case R.id.fab_accion_user:
                // Each button toggles. Pressing the user button while the user list shows goes
                // back to the conversation list (0); otherwise it asks for the user list (1). The
                // staff button works the same way with 2.
                if (currentFragment == 1) {
                    presenter.selectFragment(0);
                } else {
                    presenter.selectFragment(1);
                }
                break;
            case R.id.fab_accion_staff:
                if (currentFragment == 2) {
                    presenter.selectFragment(0);
                } else {
                    presenter.selectFragment(2);
                }
                break;
        }
    }


    @Override
    public String getPermissionChat() {
        // Returns "false" only if reading the preferences throws. A missing "chat" key gives the
        // empty string, which callers treat like any other value that is not "true".
        String permissionChat = "false";
        try {
            SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
            permissionChat = prefs.getString("chat", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionChat;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Re-applies the button labels for the remembered sub-screen after the presenter's resume
        // work.
        changeFab(currentFragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, sets the Fragment superclass's private mChildFragmentManager field
            // to null by reflection. If the field is absent or inaccessible, the checked exception
            // is rethrown as an unchecked one.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
