/*
 * Login screen contract, adding no methods beyond BaseView's.
 */
package app.io.com.nickoftime.ui.login;

import app.io.com.nickoftime.ui.base.BaseView;

public interface LoginView extends BaseView{


}
