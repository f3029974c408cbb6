/*
 * Captures the full List<Option> type so Gson can deserialize generic lists.
 */
package e.d.a.resource.db.converter

import com.e.quizapp.data.model.Option
import com.google.gson.reflect.TypeToken

class OptionListType: TypeToken<List<Option>>()
