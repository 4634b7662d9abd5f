/*
 * Connects the login view to a login interactor. A click arrives with the id of the pressed
 * control and the two typed strings. The email and, where needed, the password are checked for
 * emptiness before a request starts, with this presenter passed as its callback. Each callback
 * forwards the outcome to the view. onDestroy cancels the three kinds of request and clears both
 * references, after which clicks and late callbacks fall through their null checks and do nothing.
 */
package com.Zaltalin.TgApp.V2.Login.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Model.ILoginTgInteractor;
import com.Zaltalin.TgApp.V2.Login.Model.ILoginTgInteractorImpl;
import com.Zaltalin.TgApp.V2.Login.View.ILoginTg;

public class LoginTgPresenterImpl implements ILoginTgPresenter, ILoginTgInteractor.onFinishedListener
{
    /**
     * View being driven; set to null in onDestroy, and every callback checks it first so a
     * response arriving after destroy is dropped.
     */
    private ILoginTg iLoginTg;
    /**
     * Interactor this presenter owns; it is created in the constructor and cleared in onDestroy.
     */
    private ILoginTgInteractor iLoginTgInteractor;





    // ****************************************** Listener activity ******************************************

    public LoginTgPresenterImpl(ILoginTg iLoginTg) {
        this.iLoginTg = iLoginTg;
        // The concrete interactor is built here, so every presenter instance uses
        // ILoginTgInteractorImpl.
        iLoginTgInteractor = new ILoginTgInteractorImpl();
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onDestroy()
    {
        // Requests are cancelled before the interactor reference is cleared, because the cancel
        // calls need a non-null interactor.
        if(iLoginTgInteractor != null)
        {
            iLoginTgInteractor.cancelWSGetLoginUser();
            iLoginTgInteractor.cancelWSGetLoginStaff();
            iLoginTgInteractor.cancelWSGetForgetPassword();
        }
        if(iLoginTg !=  null)
        {
            iLoginTg = null;
        }
        if(iLoginTgInteractor !=  null)
        {
            iLoginTgInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id, String editTextEmail, String editTextPassword)
    {
        // Both references are null after onDestroy, so clicks are ignored from then on; ids
        // matching none of the three branches are ignored too.
        if(iLoginTgInteractor != null && iLoginTg != null)
        {
            if(id == R.id.btn_login_users)
            {
                // email empty?
                if (editTextEmail.length() == 0 || editTextEmail.toString() == "")
                {
                    // The email is checked before the password, so with both empty only the email
                    // error is shown. Both strings must be non-null because length() is called on
                    // them.
                    iLoginTg.errorInsertEmail();
                }
                else
                {
                    // password empty?
                    if (editTextPassword.length() == 0 || editTextPassword.toString() == "")
                    {
                        iLoginTg.errorInsertPassword();
                    }
                    else
                    {
                        // The progress bar is shown before the request; the success and general,
                        // down-user and login-user error callbacks each hide it again.
                        iLoginTg.showProgressBar();
                        // Passing this as listener routes the interactor's result back into the
                        // onFinishedListener methods below.
                        iLoginTgInteractor.getLoginTgUser(this, editTextEmail, editTextPassword);
                    }
                }
            }
            else if(id == R.id.btn_login_staff)
            {
                // email empty?
                if (editTextEmail.length() == 0 || editTextEmail.toString() == "")
                {
                    iLoginTg.errorInsertEmail();
                }
                else
                {
                    // password empty?
                    if (editTextPassword.length() == 0 || editTextPassword.toString() == "")
                    {
                        iLoginTg.errorInsertPassword();
                    }
                    else
                    {
                        iLoginTg.showProgressBar();
                        // Same validation as the user branch, but the success comes back through
                        // onSuccessGetLoginTgStaff.
                        iLoginTgInteractor.getLoginStaff(this, editTextEmail, editTextPassword);
                    }
                }
            }
            else if(id == R.id.txt_forgetPassword)
            {
                // Only the email is checked here; the password string is not used on this path.
                if (editTextEmail.length() == 0 || editTextEmail.toString() == "")
                {
                    iLoginTg.errorInsertEmail();
                }
                else
                {
                    // No progress bar is shown for this request, which is why the two
                    // forget-password callbacks do not hide one.
                    iLoginTgInteractor.getForgetPassword(this, editTextEmail);
                }
            }
        }
    }






    //**************************************** Listener WS response ****************************************

    @Override
    public void onError()
    {
        if(iLoginTg != null)
        {
            // Hides the progress bar before reporting, so the error appears without the spinner
            // still showing.
            iLoginTg.hideProgressBar();
            iLoginTg.onError();
        }
    }

    @Override
    public void onErrorDownUser()
    {
        if(iLoginTg != null)
        {
            iLoginTg.hideProgressBar();
            iLoginTg.errorDownUser();
        }
    }

    @Override
    public void onErrorLoginUser()
    {
        if(iLoginTg != null)
        {
            iLoginTg.hideProgressBar();
            iLoginTg.errorLoginUser();
        }
    }

    @Override
    public void onSuccessGetLoginTgUser(String goToMenu)
    {
        if(iLoginTg != null)
        {
            iLoginTg.hideProgressBar();
            // The menu string from the interactor goes to the view unchanged.
            iLoginTg.navigateToCenterActivityUsers(goToMenu);
        }
    }

    @Override
    public void onSuccessGetLoginTgStaff(String goToMenu)
    {
        if(iLoginTg != null)
        {
            iLoginTg.hideProgressBar();
            iLoginTg.navigateToCenterActivityStaff(goToMenu);
        }
    }

    @Override
    public void onSuccessForgetPassword()
    {
        if(iLoginTg != null)
        {
            // Only forwards the result; no progress bar was shown for this request.
            iLoginTg.onSuccessForgetPassword();
        }
    }

    @Override
    public void onErrorForgetPassword()
    {
        if(iLoginTg != null)
        {
            iLoginTg.onErrorForgetPassword();
        }
    }
}
