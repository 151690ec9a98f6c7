/*
 * Base activity that swaps fragments into a single container view with optional animations and
 * back-stack entries. The fragment manager is captured in onCreate, so subclasses must call
 * super.onCreate before any initFragment or getFragmentByTag call.
 */
package bc001.Ui.Login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.buscun.bc001.R;

public class CustomFragmentActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    protected void initFragment(Fragment fragment, String fragmentTag, int resAnimEnter, int resAnimExit, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // -1 is the sentinel for no animation; both resources must be set for either to be used.
        if(resAnimEnter != -1 && resAnimExit != -1) transaction.setCustomAnimations(resAnimEnter, resAnimExit);

        // replace removes whatever fragment the container holds, so the content view must include
        // R.id.fragmentContent.
        transaction.replace(R.id.fragmentContent, fragment, fragmentTag);
        // With a back-stack entry, Back reverses this replacement instead of leaving the activity.
        if(addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    protected void initFragment(Fragment fragment, String fragmentTAG) {
        initFragment(fragment, fragmentTAG, -1, -1, false);
    }

    protected void initFragment(Fragment fragment, String fragmentTAG, boolean addToBackStack) {
        initFragment(fragment, fragmentTAG, -1, -1, addToBackStack);
    }

    protected Fragment getFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
