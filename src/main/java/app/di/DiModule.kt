/*
 * Declares one Koin module that wires the health test screens: a HealthTestRepository made on
 * demand and a ViewModel definition for each screen. Every definition resolves its arguments by
 * type with get(). Because nothing here defines LoginRepository, SettingsRepository or the
 * repository's own three inputs, resolution fails unless another loaded module supplies them.
 */
package app.di

import healthtest.HealthTestRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.healthtest.viewmodel.BloodPressureTestViewModel
import app.healthtest.viewmodel.BelriMexViewModel
import app.healthtest.viewmodel.FlexibilityTestViewModel
import app.healthtest.viewmodel.HealthTestStatusViewModel
import app.healthtest.viewmodel.MeasureUnitViewModel
import app.healthtest.viewmodel.MeasurementsViewModel
import app.healthtest.viewmodel.MicrofitViewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import app.healthtest.viewmodel.ParQViewModel
import app.healthtest.viewmodel.RockportTestViewModel
import app.healthtest.viewmodel.StrengthTestViewModel
import app.healthtest.viewmodel.TracingViewModel
import app.healthtest.viewmodel.Vo2TestViewModel
import app.healthtest.viewmodel.WeightHistoryViewModel
import healthscore.HealthScoreViewModel

object DiModule {
    /**
     * Built once, on first access of DiModule, and reused afterwards because it is a val.
     */
    val module = module {

        // This is a factory, not a single, so each get() of HealthTestRepository builds a new
        // instance. As a result the ViewModels below never share one repository object. Its three
        // arguments are matched by constructor parameter type.
        factory {
            HealthTestRepository(
                get(),
                get(),
                get()
            )
        }

        // viewModel ties each instance to the requesting owner's Android ViewModel lifecycle, so
        // it survives configuration changes instead of being rebuilt on every lookup.
        viewModel {
            HealthTestStatusViewModel(
                healthTestRepository = get()
            )
        }

        // Named arguments keep each get() bound to the intended constructor parameter even if the
        // parameter order changes.
        viewModel {
            WeightHistoryViewModel(
                loginRepository = get(),
                settingsRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            ParQViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            TracingViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            NutritionalAnalysisViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            MicrofitViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            RockportTestViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            MeasureUnitViewModel(
                loginRepository = get(),
                settingsRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            FlexibilityTestViewModel(
                loginRepository = get(),
                settingsRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            MeasurementsViewModel(
                loginRepository = get(),
                settingsRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            Vo2TestViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            StrengthTestViewModel(
                loginRepository = get(),
                settingsRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            BloodPressureTestViewModel(
                loginRepository = get(),
                healthTestRepository = get()
            )
        }

        viewModel {
            // No dependencies, so this definition needs no get() calls.
            BelriMexViewModel()
        }

        viewModel {
            // This is a single positional get(). Its type is inferred from the first constructor
            // parameter of HealthScoreViewModel, which is not named here.
            HealthScoreViewModel(get())
        }
    }
}
