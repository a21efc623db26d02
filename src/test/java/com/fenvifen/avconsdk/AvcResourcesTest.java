/*
 * Checks that SDK code reading resources through com.fenvifen.avconsdk.R gets the intended
 * entries: AvcMyself's status names, and the images of a formwork layout's cells. The cell test
 * relies on the drawable ids from img_form_nor_a on being consecutive, so the i-th cell's image id
 * is that first id plus i.
 */
package com.fenvifen.avconsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalrefen.utils.AvcFormworkMode;
import org.zalrefen.view.ViEFormworkLayout;

/** The SDK reads its resources through com.fenvifen.avconsdk.R, whose ids are fixed. */
@RunWith(RobolectricTestRunner.class)
public class AvcResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statusNamesComeFromTheFixedIdArrays() {
        AvcMyself myself = new AvcMyself(context);
        // A fresh AvcMyself reports "online" as its login mode before any status is set.
        assertEquals("online", myself.getLoginMode());
        // Each status constant picks its own name from the resource arrays, so busy and online
        // return different names.
        myself.setUserStatus(AvcMyself.STATUS_BUSY);
        assertEquals("忙碌", myself.getStrUsrStatus());
        myself.setUserStatus(AvcMyself.STATUS_ONLINE);
        assertEquals("在线", myself.getStrUsrStatus());
    }

    @Test
    public void formworkCellsTakeConsecutiveImages() {
        ViEFormworkLayout layout = new ViEFormworkLayout(context, AvcFormworkMode.Mode_18_3X6);
        // Mode_18_3X6 yields 18 children, one ImageView for each cell.
        assertEquals(18, layout.getChildCount());
        for (int i = 0; i < 18; i++) {
            ImageView cell = (ImageView) layout.getChildAt(i);
            assertNotNull(cell.getDrawable());
            assertEquals(R.drawable.img_form_nor_a + i,
                    shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        // By the offset rule, the last cell is img_form_nor_a + 17, whose entry name is
        // img_form_nor_r, the 18th letter.
        assertEquals("img_form_nor_r", context.getResources().getResourceEntryName(R.drawable.img_form_nor_a + 17));
    }
}
