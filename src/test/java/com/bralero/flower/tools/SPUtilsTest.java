/*
 * Checks SPUtils round trips in a preferences file named test: values come back by the default's
 * type, a Double default is returned as is, removal falls back to the default, and lists of beans
 * are stored and read back, an empty list included.
 */
package com.bralero.flower.tools;

import static org.junit.Assert.assertEquals;

import com.bralero.flower.bean.addressbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SPUtils：按默认值的类型取值（MainActivity 用它保存客服访客 id） */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void savedValueComesBackByTheDefaultsType() {
        SPUtils.init(RuntimeEnvironment.getApplication(), "test");
        SPUtils.save("single_visitorID", "v42");
        SPUtils.save("count", 3);
        assertEquals("v42", SPUtils.get("single_visitorID", ""));
        // The int 3 stored under count is read back as an int because the default 0 is an Integer.
        assertEquals(3, SPUtils.get("count", 0));
        // Double 默认值：不读存储，原样返回
        assertEquals(1.5, SPUtils.get("count", 1.5));
        SPUtils.remove("single_visitorID");
        // After removal the default none is returned.
        assertEquals("none", SPUtils.get("single_visitorID", "none"));
    }

    @Test
    public void savedListComesBackAsBeansAndEmptyListIsSaved() {
        SPUtils.init(RuntimeEnvironment.getApplication(), "test");
        SPUtils.setDataList("addr", Arrays.asList(new addressbean("2", "北京")));
        List<addressbean> got = SPUtils.getDataList("addr", addressbean.class);
        assertEquals("北京", got.get(0).getTxt());
        // 全部删掉后保存空表，读回也是空的
        SPUtils.setDataList("addr", new ArrayList<addressbean>());
        assertEquals(0, SPUtils.getDataList("addr", addressbean.class).size());
    }
}
