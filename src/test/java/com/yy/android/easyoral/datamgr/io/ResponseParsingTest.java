/*
 * Unit tests for the response parsers and name comparators in the io layer. A response without its
 * data object parses into empty collections instead of failing, and both comparators put a
 * CategoryItem with an empty id after one with "2014", whichever order they start in.
 */
package com.yy.android.easyoral.datamgr.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yy.android.easyoral.datamgr.entity.CategoryItem;
import com.yy.android.easyoral.datamgr.entity.QuestionShareList;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    @Test
    public void listsMissingFromAResponseParseAsEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A response carrying only a code, with no data object, is shared by all four parsers
        // below.
        JSONObject noData = new JSONObject("{\"code\":0}");
        QuestionShareList shares = new QuestionAnswerShareInfoListIo(context, null, false, null).parseShareList(noData);
        assertTrue(shares.shares.isEmpty());
        // The month string is still taken from data.date_month when the group list is absent, and
        // groups comes back empty, not null.
        TestTaskData month = new QuestionListByDateTypeIo(context, null, 102, null).parseTaskList(new JSONObject("{\"data\":{\"date_month\":\"2014-05\"}}"));
        assertEquals("2014-05", month.date);
        assertTrue(month.groups.isEmpty());
        assertTrue(new ScenTypeIo(context, null, null).parseSceneList(noData).isEmpty());
        // With no data, SceneTaskListIo still returns a taskLists whose first entry exists and is
        // empty.
        assertTrue(new SceneTaskListIo(context, null, null).parseTaskData(noData).taskLists.get(0).isEmpty());
    }

    @Test
    public void yearsWithAnEmptyIdSortLastWhateverTheOrder() {
        // Both input orders are tried, so a sort that simply kept the input order would fail one
        // of the two runs; the ascending and the other comparator must each put "2014" first.
        for (List<String> ids : Arrays.asList(Arrays.asList("", "2014"), Arrays.asList("2014", ""))) {
            List<CategoryItem> years = new ArrayList<CategoryItem>();
            for (String id : ids) {
                CategoryItem year = new CategoryItem();
                year.id = id;
                years.add(year);
            }
            Collections.sort(years, new EntityNameAscComparator(null));
            assertEquals("2014", years.get(0).id);
            Collections.sort(years, new EntityNameComparator(null));
            assertEquals("2014", years.get(0).id);
        }
    }
}
