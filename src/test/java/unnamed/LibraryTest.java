/*
 * Tests library pieces apart from the launcher screens: a message parser fed hand-built protobuf
 * wire bytes, both valid and broken, a message's numbered dynamic methods, a provider graph, the
 * page layout parameters' three constructors and the search touch consumer. Each test runs under
 * LauncherTestCase, so the singletons and page flags are reset first.
 */
package unnamed;

import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import zennotec.launcher.jarvis.LauncherTestCase;
import zennotec.launcher.jarvis.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LibraryTest extends LauncherTestCase {

    /**
     * Narrows each int to a byte so that values above 127, such as 0x96 or 0xFF, can be written as
     * plain literals; 0x96 becomes the byte -106.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void configMessageParsesFieldsOfEveryWireType() throws Exception {
        // Each tag byte is the field number times eight plus the wire type. So 0x08 is field 1 as
        // a varint, 0x1A is 3 times 8 plus 2, 0x23 and 0x24 open and close group 4, and 0x2D is
        // field 5 as fixed32. The varint 0x96 0x01 is 0x16 plus 1 times 128, which is 150.
        byte[] valid = bytes(0x08, 0x96, 0x01, // 1: varint 150
                0x11, 1, 2, 3, 4, 5, 6, 7, 8, // 2: fixed64
                0x1A, 0x02, 'h', 'i', // 3: length-delimited
                0x23, 0x08, 0x01, 0x24, // 4: group holding a varint
                0x2D, 1, 2, 3, 4); // 5: fixed32
        ConfigMessage message = ConfigMessage.parseFrom(new MessageInput(valid), new ParseRegistry());
        // A non-empty input must give a fresh message rather than the shared default, and its bit
        // field must still be zero after all five fields are read.
        assertNotSame(ConfigMessage.getDefaultInstance(), message);
        assertEquals(0, message.getBitField0());
    }

    @Test
    public void malformedMessagesThrow() {
        // 0x0E is field 1 with wire type 6, which does not exist. The eleven-byte varint is longer
        // than the ten bytes a 64-bit value can take. 0x2C closes group 5 while group 4 is still
        // open.
        byte[][] malformed = {bytes(0x08, 0x96), // varint cut short
                bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01), // varint too long
                bytes(0x1A, 0x05, 'h'), // length past the end
                bytes(0x1A), // length missing
                bytes(0x11, 1, 2), // fixed64 cut short
                bytes(0x0E, 0x00), // wire type 6
                bytes(0x00), // tag zero
                bytes(0x24), // end group with no group
                bytes(0x23, 0x08, 0x01), // group never ended
                bytes(0x23, 0x2C)}; // group ended by another field's tag
        for (byte[] input : malformed) {
            assertThrows(InvalidProtocolBufferException.class, () -> ConfigMessage.parseFrom(new MessageInput(input), new ParseRegistry()));
        }
    }

    @Test
    public void entryMessageAnswersEachMethod() {
        // Method 6 on a fresh message gives the default instance that the other calls are made on.
        // The assertions fix each method number's answer, up to method 7 returning one shared
        // object and method 8 being unsupported.
        EntryMessage defaults = (EntryMessage) new EntryMessage().dynamicMethod(6, null);
        assertEquals((byte) 1, defaults.dynamicMethod(1, null));
        assertEquals(null, defaults.dynamicMethod(2, defaults));
        MessageSchemaInfo info = (MessageSchemaInfo) defaults.dynamicMethod(3, null);
        assertSame(defaults, info.defaultInstance);
        assertEquals(5, info.objects.length);
        assertNotSame(defaults, defaults.dynamicMethod(4, null));
        assertTrue(defaults.dynamicMethod(4, null) instanceof EntryMessage);
        assertSame(defaults, ((MessageBuilder) defaults.dynamicMethod(5, null)).defaultInstance);
        assertSame(defaults.dynamicMethod(7, null), defaults.dynamicMethod(7, null));
        assertThrows(UnsupportedOperationException.class, () -> defaults.dynamicMethod(8, null));
    }

    @Test
    public void providerGraphGivesOneServiceOfTheSourcesParts() {
        ProviderSource source = new ProviderSource("zero", "one");
        NonNullProvider graph = new NonNullProvider(source);
        ProvidedService service = (ProvidedService) graph.get();
        // The order is swapped, so the source's first part becomes the service's second. Repeated
        // get calls return the same service, and a provider that yields null makes get throw.
        assertEquals("one", service.first);
        assertEquals("zero", service.second);
        assertSame(source, service.source);
        assertSame(service, graph.get());
        assertThrows(NullPointerException.class, () -> new NonNullProvider(() -> null).get());
    }

    @Test
    public void pageLayoutParamsComeFromSizesParamsOrAttributes() throws Exception {
        PageLayoutParams sized = new PageLayoutParams(10, 20);
        sized.leftMargin = 3;
        // The casts choose which copy constructor runs: the margin one keeps leftMargin, and the
        // plain one keeps width and height.
        assertEquals(3, new PageLayoutParams((ViewGroup.MarginLayoutParams) sized).leftMargin);
        assertEquals(20, new PageLayoutParams((ViewGroup.LayoutParams) sized).height);
        XmlResourceParser parser = app.getResources().getLayout(R.layout.time_settings_dialog);
        // Skips ahead to the first start tag, the layout's root element, so the attribute set read
        // next belongs to that element.
        while (parser.next() != XmlResourceParser.START_TAG) {
            continue;
        }
        PageLayoutParams inflated = new PageLayoutParams(app, Xml.asAttributeSet(parser));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, inflated.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, inflated.height);
    }

    @Test
    public void searchTouchConsumerTakesEveryTouch() {
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(new SearchTouchConsumer().onTouch(new View(app), touch));
    }
}
