/*
 * Part of the stand-in backend: the products' participant counts.
 */
package standin.units;

import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class Shop_productlist {

    /**
     * participants: {"<product no>":"<count>"} from the stored products.
     */
    public static JSONObject get_product_info(Store store, JSONObject param) {
        JSONObject participants = new JSONObject(true);
        JSONObject products = store.data.getJSONObject("p").getJSONObject("store").getJSONObject("products");
        for (String no : products.keySet()) {
            participants.put(no, products.getJSONObject(no).getString("participants"));
        }
        JSONObject d = new JSONObject();
        d.put("participants", participants);
        return Reply.ok(d);
    }
}
