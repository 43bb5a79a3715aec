package database

// The creation callback's name for the holder of the app's database
typealias DatabaseHolder = gardelia.TitleRuleSeeder
