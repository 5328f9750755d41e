/*
 * Empty Hilt module in the singleton component, passed as the instance parameter of this package's
 * factories.
 */
package com.vallabex.domain.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule
