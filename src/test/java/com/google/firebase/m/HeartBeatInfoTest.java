package com.google.firebase.m;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.TestContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoTest {
    @Test
    public void heartbeatDueOncePerSdkAndOnceGlobally() {
        TestContainer container = new TestContainer().with(Context.class, RuntimeEnvironment.getApplication());
        f info = d.b().getFactory().a(container);
        assertEquals(f.a_2.COMBINED, info.a("fire-core"));
        assertEquals(f.a_2.NONE, info.a("fire-core"));
        assertEquals(f.a_2.SDK, info.a("fire-analytics"));
    }
}
