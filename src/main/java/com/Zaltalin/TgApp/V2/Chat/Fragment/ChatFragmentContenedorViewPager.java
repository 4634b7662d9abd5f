/*
 * A pager page that holds one chat sub-screen at a time in its container layout, swapping between
 * the conversation list, the user list and the staff list. onCreateView takes the child fragment
 * manager, picks up any fragment already in the container, and then shows the conversation list.
 * changeFragment can be called later through IChatFragmentContenedorViewPager to swap screens. The
 * callback given to newInstance is kept in a static field and handed to each sub-screen this class
 * creates.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragmentContenedorViewPager;

import java.lang.reflect.Field;

public class ChatFragmentContenedorViewPager extends Fragment implements IChatFragmentContenedorViewPager {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static and shared by every instance; each newInstance call replaces it.
     */
    private static IChatFragment iChatFragment;

    //VIEWPAGER
    @BindView(R.id.contenedor_viewpager)
    ConstraintLayout contenedor_viewpager;
    FragmentManager childFragMan;
    /**
     * The sub-screen currently in the container, removed before the next one is added.
     */
    Fragment currentFragment;

    public static ChatFragmentContenedorViewPager newInstance(int sectionNumber, IChatFragment iChatFrag) {
        ChatFragmentContenedorViewPager chatFragmentContenedorViewPager = new ChatFragmentContenedorViewPager();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        chatFragmentContenedorViewPager.setArguments(args);
        iChatFragment = iChatFrag;

        return chatFragmentContenedorViewPager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contenedor_viewpager_chat_v2, container, false);
        ButterKnife.bind(this, rootView);

        // The child fragment manager is used, so the child screens are added to this fragment
        // rather than to the activity.
        childFragMan = getChildFragmentManager();
        // Picks up a fragment already in the container, such as one restored by the child fragment
        // manager, so that changeFragment(0) removes it before adding the conversation list.
        currentFragment = childFragMan.findFragmentById(R.id.contenedor_viewpager);
        changeFragment(0);
        return rootView;
    }

    @Override
    public void changeFragment(int selectedFragmentID) {
        try {
            if (currentFragment != null) {
                childFragMan.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                currentFragment = null;
            }
            switch (selectedFragmentID) {

                case 1:
                    currentFragment = ChatUsuarios.newInstance(1, iChatFragment);
                    break;
                case 2:
                    currentFragment = ChatStaff.newInstance(1, iChatFragment);
                    break;
                default:
                    currentFragment = ChatConversacion.newInstance(1, iChatFragment);
            }

            childFragMan.beginTransaction().add(R.id.contenedor_viewpager, currentFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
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
