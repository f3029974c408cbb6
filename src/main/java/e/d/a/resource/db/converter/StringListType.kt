/*
 * Captures List<String> as a TypeToken, keeping the element type for Gson.
 */
package e.d.a.resource.db.converter

import com.google.gson.reflect.TypeToken

class StringListType: TypeToken<List<String>>()
