package api

import induction.InductionQuestionnaireApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object InductionQuestionnaireApiFactory: Function2<Scope, ParametersHolder, Any> {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Builds InductionQuestionnaireApi from the scoped Retrofit. create fails if it is not an
        // interface.
        return retrofit.create(InductionQuestionnaireApi::class.java)
    }
}
