/*
 * Fetches Retrofit from the Koin scope and returns the InductionQuestionnaireApi proxy it
 * generates, which shares Retrofit's base URL and OkHttp client.
 */
package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InductionQuestionnaireApiFactory: Function2<Scope, DefinitionParameters, InductionQuestionnaireApi> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): InductionQuestionnaireApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(InductionQuestionnaireApi::class.java)
    }
}
