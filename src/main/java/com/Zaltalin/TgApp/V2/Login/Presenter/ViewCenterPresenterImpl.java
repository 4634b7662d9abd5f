/*
 * Drives the screen shown after login. getLoginUsers and getLoginStaff ask the interactor for
 * lists that come back to the view. Processing a chosen user returns a string: the value
 * "getLoginUser" leads to the user tutorial, and any other value is handed to the main activity.
 * Processing a chosen staff member chains into a second request, getMenu, whose string is handled
 * the same way with "getStaff" as the tutorial marker. onDestroy cancels the menu request and
 * clears both references.
 */
package com.Zaltalin.TgApp.V2.Login.Presenter;

import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;
import com.Zaltalin.TgApp.V2.Login.Model.IViewCenterInteractor;
import com.Zaltalin.TgApp.V2.Login.Model.ViewCenterInteractorImpl;
import com.Zaltalin.TgApp.V2.Login.View.IViewCenter;

import java.util.List;

public class ViewCenterPresenterImpl implements IViewCenterPresenter, IViewCenterInteractor.onFinishedListener
{
    /**
     * Cleared in onDestroy; every result callback that touches the view checks it first.
     */
    private IViewCenter iViewCenter;
    private IViewCenterInteractor iViewCenterInteractor;



    // *************************************** Listener activity *****************************************

    public ViewCenterPresenterImpl(IViewCenter iViewCenter)
    {
        this.iViewCenter = iViewCenter;
        iViewCenterInteractor = new ViewCenterInteractorImpl();
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onDestroy()
    {
        if(iViewCenterInteractor != null)
        {
            // Only the menu request is cancelled here. Results of other requests that arrive later
            // are dropped by the null checks once the references are cleared.
            iViewCenterInteractor.cancelWSGetMenu();
        }
        if(iViewCenter !=  null)
        {
            iViewCenter = null;
        }
        if(iViewCenterInteractor !=  null)
        {
            iViewCenterInteractor = null;
        }
    }






    // **************************************** Functionality ********************************************

    @Override
    public void getLoginUsers()
    {
        // After onDestroy the interactor is null, so this and the other request methods do
        // nothing.
        if(iViewCenterInteractor != null)
        {
            iViewCenterInteractor.getLoginUsers(this);
        }
    }

    @Override
    public void getLoginStaff()
    {
        if(iViewCenterInteractor != null)
        {
            iViewCenterInteractor.getLoginStaff(this);
        }
    }

    @Override
    public void processDataLoginUsers(Usuario itemUsuario, String menu)
    {
        if(iViewCenterInteractor != null)
        {
            iViewCenterInteractor.processDataLoginUsers(this, itemUsuario, menu);
        }
    }

    @Override
    public void processDataLoginStaff(LoginStaff itemStaff, String role)
    {
        if(iViewCenterInteractor != null)
        {
            iViewCenterInteractor.processDataLoginStaff(this, itemStaff, role);
        }
    }






    //**************************************** Listener WS response ****************************************

    @Override
    public void onSuccessGetLoginUsers(List<Usuario> itemsLoginUsers)
    {
        if(iViewCenter != null)
        {
            iViewCenter.setDataLoginUsers(itemsLoginUsers);
        }
    }

    @Override
    public void onSuccessGetLoginStaff(List<LoginStaff> itemsLoginStaff)
    {
        if(iViewCenter != null)
        {
            iViewCenter.setDataLoginStaff(itemsLoginStaff);
        }
    }

    @Override
    public void onSuccessGetMenu(String goToMenu)
    {
        if(iViewCenter != null)
        {
            // goToMenu must be non-null since equals is called on it. For example, "getStaff"
            // opens the staff tutorial, and any other string, such as a menu name, is passed to
            // navigateToMainActivity.
            if (goToMenu.equals("getStaff"))
            {
                iViewCenter.navigateToContainerTutorialLoginStaff();
            }
            else
            {
                iViewCenter.navigateToMainActivity(goToMenu);
            }
        }
    }

    @Override
    public void onErrorGetMenu()
    {
        if(iViewCenter != null)
        {
            iViewCenter.onErrorGetMenu();
        }
    }

    @Override
    public void onSuccessProcessDataLoginUsers(String getLoginUser)
    {
        if(iViewCenter != null)
        {
            // Same branching as onSuccessGetMenu with "getLoginUser" as the tutorial marker;
            // getLoginUser must be non-null.
            if (getLoginUser.equals("getLoginUser"))
            {
                iViewCenter.navigateToContainerTutorialLoginUser();
            }
            else
            {
                iViewCenter.navigateToMainActivity(getLoginUser);
            }
        }
    }

    @Override
    public void onSuccessProcessDataLoginStaff(String getStaff, LoginStaff itemStaff)
    {
        // Checks the interactor rather than the view because this step issues another request. The
        // view is checked later, when onSuccessGetMenu or onErrorGetMenu arrives.
        if(iViewCenterInteractor != null)
        {
            iViewCenterInteractor.getMenu(this, getStaff, itemStaff);
        }
    }
}
