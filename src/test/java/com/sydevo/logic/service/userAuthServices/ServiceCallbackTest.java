package com.sydevo.logic.service.userAuthServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.sydevo.AppTest;
import com.sydevo.api.model.request.AcceptRequest;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.logic.entities.User;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServiceCallbackTest extends AppTest {

    /**
     * A fresh list for each test, since JUnit creates a new instance per test method; entries keep
     * callback order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void serverRefusalReachesOnFailureOnceWithItsMessageAndTheAnswer() throws Exception {
        User owner = createUser("Ann", "ann");
        AcceptRequest request = new AcceptRequest();
        request.setMethodname("crush_accept_request");
        request.setUser_id(owner.getId() + 1);
        request.setSender_id(String.valueOf(owner.getId()));
        request.setCrush_id("1");
        request.setRequest("1");
        new ToAcceptRequestService(new ToAcceptRequestService.ServiceCallBack() {
            @Override
            public void onSuccess(String message, int answer) {
                calls.add("success");
            }

            @Override
            public void onFailure(String message, int answer) {
                // Requires the callback to arrive on the main looper, not on a network thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                // Message and answer are joined, so the refusal records "Request not found/1".
                calls.add(message + "/" + answer);
            }
        }).sendMessage(request);
        waitFor(() -> !calls.isEmpty());
        // Leaves 200 ms for a duplicate callback. The following waitFor has a condition that is
        // already true and is called only for what it does besides testing it.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(List.of("Request not found/1"), calls);
    }

    @Test
    public void unreachableServerReachesOnFailureOnce() throws Exception {
        String url = System.getProperty("sydevo.api.url");
        int closedPort;
        // Port 0 lets the system choose a free port. Closing the socket at once leaves a port with
        // nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("sydevo.api.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            SydeVoRequest request = new SydeVoRequest();
            request.setMethodname("crush_list");
            request.setApi_type("all");
            new AllCrushService(new AllCrushService.ServiceCallBack() {
                @Override
                public void onSuccess(ArrayList<SydeVoListResponse.DataBean> list) {
                    calls.add("success");
                }

                @Override
                public void onFailure(String message) {
                    // Even an unreachable server must yield a non-null message.
                    assertNotNull(message);
                    calls.add("failure");
                }
            }).getAllListOfCrush(request);
            waitFor(() -> !calls.isEmpty());
            Thread.sleep(200);
            waitFor(() -> true);
            assertEquals(List.of("failure"), calls);
        } finally {
            // Restored even when an assertion fails, since system properties are shared by every
            // test in the JVM.
            System.setProperty("sydevo.api.url", url);
        }
    }
}
