/*
 * Login screen activity that sets the container layout and shows the login fragment in it.
 */
package bc001.Ui.Login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.buscun.bc001.R;

public class activityMainLogin extends CustomFragmentActivity {

    FragmentTransaction transaction;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the fragment container exists when the transaction runs.
        setContentView(R.layout.fragment_container);
        setFragmentLogin();
    }

    public void setFragmentLogin() {
        // Reusing a fragment found by tag, such as one restored after recreation, avoids adding a
        // duplicate.
        fragmentLogin frag = (fragmentLogin) getFragmentByTag(fragmentLogin.TAG_FRAGMENT_LOGIN);
        if(frag == null) frag = new fragmentLogin();
        initFragment(frag, fragmentLogin.TAG_FRAGMENT_LOGIN);
    }
}
