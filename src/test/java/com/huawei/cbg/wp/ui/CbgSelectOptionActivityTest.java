/*
 * Drives the option picker through one round trip under Robolectric. The test builds three
 * Parcelable options and launch-Intent extras for a title and a preselected entry. It then checks
 * the title view, the adapter count, the shown name of the third row and the check mark on the
 * second. A click on the Spain row must finish the activity with the select result code and put
 * the tapped Option back under the same extra key. The nested Option class is what the picker
 * receives and returns, so its Parcel order decides what survives the trip.
 */
package com.huawei.cbg.wp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.huawei.cbg.wp.ui.selectoption.CbgSelectOptionActivity;
import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgSelectOptionActivity;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The option picker of cbg.wp: it opens with the title and options it is given, the passed choice
 * marked, and a tap on an option hands that option back as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CbgSelectOptionActivityTest {

    @Test
    public void opensWithTheOptionsAndReturnsTheTappedOne() {
        ArrayList<Option> options = new ArrayList<>();
        options.add(new Option("China", "CN"));
        options.add(new Option("Germany", "DE"));
        options.add(new Option("Spain", "ES"));
        // The same extra key carries the preselected option in and the chosen one out; here it
        // holds Germany at index 1, which is why row 1 must show the check mark below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbgSelectOptionActivity.class)
                .putExtra(AbsCbgSelectOptionActivity.EXTRA_KEY_OPTION_TITLE, "Country")
                .putParcelableArrayListExtra(AbsCbgSelectOptionActivity.EXTRA_KEY_OPTION_LIST, options)
                .putExtra(AbsCbgSelectOptionActivity.EXTRA_KEY_SELECTED_OPTION, options.get(1));
        ActivityController<CbgSelectOptionActivity> controller =
                Robolectric.buildActivity(CbgSelectOptionActivity.class, intent).setup();
        CbgSelectOptionActivity activity = controller.get();
        // Running the main looper's pending tasks lets work posted during setup finish before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Country", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An explicit measure and a layout at a 1080 by 1920 frame make the RecyclerView create
        // and bind its rows, so view holders for positions 1 and 2 can be looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder spain = list.findViewHolderForAdapterPosition(2);
        assertEquals("Spain", ((TextView) spain.itemView.findViewById(R.id.tv_show_name)).getText().toString());
        assertEquals(android.view.View.VISIBLE,
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_selected).getVisibility());

        // ShadowActivity records the result set before finishing, so the code and Intent can be
        // read although no calling activity exists.
        spain.itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(AbsCbgSelectOptionActivity.RESULT_CODE_SELECT, shadow.getResultCode());
        // The value "ES" shows that the tapped row came back, not the preselected "DE".
        Option chosen = shadow.getResultIntent().getParcelableExtra(AbsCbgSelectOptionActivity.EXTRA_KEY_SELECTED_OPTION);
        assertEquals("ES", chosen.getValue());
    }

    /** An option as a caller of the picker would hand it in. */
    static class Option implements ICbgOptionBean {
        /**
         * CREATOR rebuilds an Option by reading name and then value, the same order writeToParcel
         * writes them; swapping either side would swap the shown name and the value.
         */
        public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in.readString(), in.readString());
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        private final String name;
        private final String value;

        /**
         * Both fields are final and set only here, so an Option cannot change while it sits in the
         * picker's list.
         */
        Option(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getShowName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            // 0 means the parceled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name goes first and value second, and createFromParcel depends on this order.
            dest.writeString(name);
            dest.writeString(value);
        }
    }
}
