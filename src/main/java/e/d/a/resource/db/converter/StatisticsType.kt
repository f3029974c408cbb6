/*
 * Captures the Statistics type as a Gson TypeToken for deserialization.
 */
package e.d.a.resource.db.converter

import com.e.quizapp.data.model.Statistics
import com.google.gson.reflect.TypeToken

class StatisticsType: TypeToken<Statistics>()
