/*
 * Checks two car screens. The preview, given a user id and a car id, must fill in its name and
 * price from the test server. The share card is given a CarInfoData parsed with Gson from a server
 * car record, and must show that car's name, year and daily price. It must still open when the
 * record's picture fields are removed or emptied.
 */
package com.zenmeno.carmanager.module.car;

import android.content.Intent;
import android.widget.TextView;

import com.zenmeno.carmanager.ServerTestCase;
import com.zenmeno.carmanager.TestServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.carPreview.CarPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The car preview loads the car from the server; the share card shows the car
 * it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPreviewShareTest extends ServerTestCase {
    @Before
    public void login() {
        TestServer.login(server);
    }

    @Test
    public void previewShowsTheCarFromTheServer() {
        // The preview is given only ids, so the name and price must come from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPreviewActivity.class)
                .putExtra("userId", TestServer.STEWARD_USER_ID).putExtra("goloVehId", "3001");
        CarPreviewActivity activity = Robolectric.buildActivity(CarPreviewActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_car_name);
        // An empty name means the answer has not arrived, so the wait is on the text length.
        TestServer.waitFor(() -> name.getText().length() > 0);

        assertTrue(name.getText().toString().contains("本田"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_rent_car_price)).getText().toString().contains("220"));
    }

    @Test
    public void shareCardShowsTheCar() {
        // Parses car 1004's server record with Gson into the object the share card reads from its
        // extra.
        CarInfoData car = new Gson().fromJson(CarTestServer.car(server, 1004), CarInfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarShareActivity.class).putExtra("carInfoData", car);
        CarShareActivity activity = Robolectric.buildActivity(CarShareActivity.class, intent).setup().get();
        shadowMainLooper().idle();

        assertEquals("大众 朗逸", ((TextView) activity.findViewById(R.id.tv_carname)).getText().toString());
        assertEquals("2021年款", ((TextView) activity.findViewById(R.id.tv_year)).getText().toString());
        // The price text is car 1004's daily price with its unit appended.
        assertEquals("150元/天", ((TextView) activity.findViewById(R.id.tv_car_rentprice)).getText().toString());
    }

    @Test
    public void shareCardOpensForACarWithoutPictures() {
        JsonObject json = CarTestServer.car(server, 1004);
        // Removing carIMG and picPath and setting picArr to an empty string leaves the card no
        // picture to show, yet the name and price must still appear.
        json.remove("carIMG");
        json.remove("picPath");
        json.addProperty("picArr", "");
        CarInfoData car = new Gson().fromJson(json, CarInfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarShareActivity.class).putExtra("carInfoData", car);
        CarShareActivity activity = Robolectric.buildActivity(CarShareActivity.class, intent).setup().get();
        shadowMainLooper().idle();

        assertEquals("大众 朗逸", ((TextView) activity.findViewById(R.id.tv_carname)).getText().toString());
        assertEquals("150元/天", ((TextView) activity.findViewById(R.id.tv_car_rentprice)).getText().toString());
    }
}
