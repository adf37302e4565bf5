/*
 * Gets an f from a component runtime that holds the application context and d.b()'s component. It
 * then checks the values a(...) returns, which depend on the order of the calls.
 */
package com.google.firebase.m;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoTest {
    @Test
    public void heartbeatDueOncePerSdkAndOnceGlobally() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run executes component work on the calling thread, so results are ready at
        // once.
        f info = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(d.b())
                .build().get(f.class);
        // The first tag asked gets COMBINED and asking it again gets NONE. A different tag asked
        // afterwards gets only SDK.
        assertEquals(f.a_2.COMBINED, info.a("fire-core"));
        assertEquals(f.a_2.NONE, info.a("fire-core"));
        assertEquals(f.a_2.SDK, info.a("fire-analytics"));
    }
}
