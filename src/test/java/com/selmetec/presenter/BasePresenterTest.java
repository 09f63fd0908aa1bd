/*
 * Checks BasePresenter's wire format both ways. encodeParams turns a map into JSON, Base64-encodes
 * it and sends it under the single key "params". decode and decodeList turn Base64 JSON back into
 * a bean or a list, and both kinds of list must match.
 */
package com.selmetec.presenter;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.Protocol;
import com.selmetec.model.bean.User;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * An empty anonymous subclass is enough here, because no view is attached and only the
     * encoding helpers are called.
     */
    private final BasePresenter<IBaseView> presenter = new BasePresenter<IBaseView>() {
    };

    @Test
    public void encodeParamsSendsBase64JsonUnderParams() {
        Map<String, String> sent = presenter.encodeParams(Collections.singletonMap("phone", "13800000001"));

        // The original map's keys do not appear in the sent map; only "params" is there.
        assertEquals(1, sent.size());
        String json = new String(Base64.decode(sent.get("params"), Base64.DEFAULT));
        assertEquals("{\"phone\":\"13800000001\"}", json);
    }

    @Test
    public void decodesBase64JsonIntoBeansAndLists() {
        // The nested "token" object has to be filled into user.token as well as the top-level
        // nickname.
        User user = presenter.decode(EncryptUtils.base64Encode("{\"nickname\":\"小王\",\"token\":{\"token\":\"t\"}}"), User.class);
        assertEquals("小王", user.nickname);
        assertEquals("t", user.token.token);

        String list = EncryptUtils.base64Encode("[{\"accountQty\":3},{\"accountQty\":5}]");
        List<Protocol> viaGson = presenter.decode(list, new TypeToken<List<Protocol>>() {
        }.getType());
        List<?> viaFastJson = presenter.decodeList(list, Protocol.class);
        assertEquals(2, viaGson.size());
        // Both lists are serialised with Gson and the JSON compared, so Protocol needs no equals
        // of its own.
        assertEquals(new Gson().toJson(viaGson), new Gson().toJson(viaFastJson));
    }
}
