/*
 * Runs the door access service as Android's card emulation would, against a simulated reader and
 * the test backend. One test taps with a secure, unlocked device at a door the member may use and
 * expects one unlock row. The other taps with no screen lock, with a locked keyguard and at
 * another door, expecting the same refusal status each time, an unlock notification for the locked
 * phone and no unlock rows. Door login is logged out before each test, so every test starts with
 * none.
 */
package prilatia.net.optixapp.doorAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.atomic.AtomicReference;

import prilatia.net.optixapp.AppTest;
import standin.backend.DoorReader;

/** Door access: the member taps the phone on a door's reader (NFC card emulation). */
public class DoorAccessServiceTest extends AppTest {

    private final KeyguardManager keyguard =
            (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);

    @Before
    public void noDoorLoginYet() {
        // Door login lives on the companion, outside any one service or test, so it is cleared
        // before each test.
        DoorAccessService.Companion.logout();
    }

    @Test
    public void memberOpensTheFrontDoorByTappingThePhone() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        shadowOf(keyguard).setIsDeviceSecure(true);
        DoorReader frontDoor = new DoorReader(backend, 7001);
        assertTrue(frontDoor.lastStatus(), tap(frontDoor));
        assertEquals(1, backend.state().where("door_unlocks", "user_id", 101).size());
    }

    @Test
    public void aPhoneWithoutScreenLockALockedPhoneAndAnotherPersonsDoorAreRefused() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        DoorReader frontDoor = new DoorReader(backend, 7001);
        // Without setIsDeviceSecure(true) the device reports no screen lock, and the tap is
        // refused.
        assertFalse(tap(frontDoor));
        assertEquals("6982", frontDoor.lastStatus());

        shadowOf(keyguard).setIsDeviceSecure(true);
        shadowOf(keyguard).setKeyguardLocked(true);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertFalse(tap(frontDoor));
        assertEquals("6982", frontDoor.lastStatus());
        // The locked-phone refusal posts the unlock prompt as notification 100.
        assertEquals("Unlock your phone", shadowOf(notifications).getNotification(100).extras.getString("android.title"));

        shadowOf(keyguard).setKeyguardLocked(false);
        DoorReader staffRoom = new DoorReader(backend, 7002);
        // The keyguard is unlocked again here, so this refusal comes from the door alone.
        assertFalse(tap(staffRoom));
        assertEquals("6982", staffRoom.lastStatus());
        assertTrue(backend.state().table("door_unlocks").isEmpty());
    }

    /**
     * One tap as Android's NFC stack runs it: the service is bound, the reader's commands go to its
     * messenger and the answers come back to ours; the service goes when the phone leaves the field.
     */
    private boolean tap(DoorReader reader) {
        ServiceController<DoorAccessService> service = Robolectric.buildService(DoorAccessService.class).create();
        // Waits for the new service's door login to reach the backend, then lets other work
        // settle, before any command is sent.
        host.await(() -> !backend.state().where("door_logins", "user_id", 101).isEmpty(), WAIT);
        host.settle(300, WAIT);
        // Binding with the card emulation action returns the service's messenger binder, as the
        // NFC stack would receive it.
        Messenger apduService = new Messenger(service.get().onBind(new Intent(HostApduService.SERVICE_INTERFACE)));
        AtomicReference<byte[]> answer = new AtomicReference<>();
        // Across processes, as the NFC stack is, a message arrives as a copy: the service may send on the one it holds.
        Messenger nfc = new Messenger(new android.os.IMessenger.Stub() {
            @Override
            public void send(Message msg) {
                answer.set(msg.getData().getByteArray(HostApduService.KEY_DATA));
            }
        });
        try {
            return reader.tap(command -> {
                // Clearing the last answer first means the wait below can only end on the reply to
                // this command.
                answer.set(null);
                Message msg = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
                Bundle data = new Bundle();
                data.putByteArray(HostApduService.KEY_DATA, command);
                msg.setData(data);
                msg.replyTo = nfc;
                try {
                    apduService.send(msg);
                } catch (RemoteException e) {
                    // A RemoteException fails the test instead of passing through the reader's
                    // callback.
                    throw new AssertionError(e);
                }
                host.await(() -> answer.get() != null, WAIT);
                return answer.get();
            });
        } finally {
            // The service is destroyed even when the tap throws, as when the phone leaves the
            // reader.
            service.destroy();
        }
    }
}
