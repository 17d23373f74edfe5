/*
 * Tests IllnessResultDetailActivity, opened with illness id 123 through its launch method, against
 * a per-test TestBackend answering so/jib/otherInfo. The first test checks that the answer's
 * content, insurance and department facts fill their texts, that its single doctor becomes a row
 * opening DocPageActivity, and that the more-doctors link opens HotDocListActivityV3 for the
 * illness's second department. The second test checks that a refused answer shows the server's
 * message as a toast.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotDocListActivityV3;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.search.IllnessResultDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An illness opened from the search results, with its facts and doctors. */
@RunWith(RobolectricTestRunner.class)
public class IllnessDetailTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private IllnessResultDetailActivity open() {
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records an intent on the results activity, and the detail screen is built from it
        // so the id 123 reaches its request.
        IllnessResultDetailActivity.launch(results, "123");
        Intent intent = shadowOf(results).getNextStartedActivity();
        return Robolectric.buildActivity(IllnessResultDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheIllnessAndOpensOneOfItsDoctorsOrItsDepartmentsDoctors() {
        backend.answer("so/jib/otherInfo", "{\"code\":10000,\"msg\":\"\",\"detail\":{\"content\":\"A common cold.\","
                + "\"medicalInsurance\":\"是\",\"firstDepartmentName\":\"内科\",\"secondDepartmentName\":\"呼吸内科\",\"secondDepartmentId\":\"302\","
                + "\"doctors\":[{\"id\":\"77\",\"name\":\"Dr Sun\",\"level\":\"主任医师\",\"department\":\"呼吸内科\"}],\"questions\":[]}}");
        final IllnessResultDetailActivity screen = open();
        final LinearLayout doctors = (LinearLayout) screen.findViewById(R.id.doc_list);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The doctor list is filled only after the answer arrives, so the test waits for
                // its single row.
                return doctors != null && doctors.getChildCount() == 1;
            }
        });
        // The request must carry the id passed to launch.
        assertTrue(backend.request("so/jib/otherInfo").getPath().contains("id=123"));
        assertEquals("A common cold.", ((TextView) screen.findViewById(R.id.illness_content)).getText().toString());
        // The insurance fact appears after the label 医保疾病： and ends with a newline.
        assertEquals("医保疾病：是\n", ((TextView) screen.findViewById(R.id.lore_tv)).getText().toString());
        // The first and second department names are joined by one space after the label 就诊科室：,
        // with a trailing newline.
        assertEquals("就诊科室：内科 呼吸内科\n", ((TextView) screen.findViewById(R.id.common_sense_tv)).getText().toString());
        assertTrue(TestBackend.textsOf(doctors).contains("Dr Sun"));
        doctors.getChildAt(0).findViewById(R.id.root_view).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("77", page.getStringExtra("doc_uid"));
        // more doctors: the list of the illness's department, and only that
        screen.findViewById(R.id.more_doc_tv).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotDocListActivityV3.class.getName(), more.getComponent().getClassName());
        // The list is opened for secondDepartmentId 302 from the answer.
        assertEquals("302", more.getStringExtra("major_second"));
        // The more-doctors click must start only the one list screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        // Code 30001 with a msg is the refusal case; the toast must show that msg unchanged.
        backend.answer("so/jib/otherInfo", "{\"code\":30001,\"msg\":\"没有找到该疾病\"}");
        open();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有找到该疾病".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
